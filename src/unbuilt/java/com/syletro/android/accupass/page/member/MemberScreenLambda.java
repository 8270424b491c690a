/*
 * Captures every argument of one HistoryList call and replays that call with the Composer it is
 * invoked with, returning Unit. The call takes the item list, a flag, entries, the language
 * settings, three click handlers, a callback and two member actions. HistoryList takes two
 * changed-flag ints, so both are stored.
 */
package com.syletro.android.accupass.page.member;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MemberScreenLambda implements Function2 {
    public final boolean flag;
    public final ArrayList entries;
    public final String language;
    public final String[] languages;
    public final MemberClickHandler clickHandler;
    public final MemberClickHandler otherClickHandler;
    public final Function0 callback;
    public final MemberFragmentAction action;
    public final MemberClickHandler lastClickHandler;
    public final MemberFragmentAction otherAction;
    public final int changed;
    public final int changed1;
    public final List items;

    /**
     * The items come first in the constructor and are passed first to HistoryList, even though
     * their field is declared last.
     */
    public MemberScreenLambda(List list, boolean z, ArrayList arrayList, String str, String[] strArr, MemberClickHandler memberClickHandler, MemberClickHandler memberClickHandler2, Function0 function0, MemberFragmentAction memberFragmentAction, MemberClickHandler memberClickHandler3, MemberFragmentAction memberFragmentAction2, int i, int i2) {
        this.items = list;
        this.flag = z;
        this.entries = arrayList;
        this.language = str;
        this.languages = strArr;
        this.clickHandler = memberClickHandler;
        this.otherClickHandler = memberClickHandler2;
        this.callback = function0;
        this.action = memberFragmentAction;
        this.lastClickHandler = memberClickHandler3;
        this.otherAction = memberFragmentAction2;
        // The changed value matches the first flags int HistoryList takes; changed1 matches the
        // second.
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only the first flags int gets 1 ORed in; changed1 goes through updateChangedFlags
        // unchanged. For example, a changed of 0 becomes 1 before the update, while a changed1 of
        // 0 stays 0.
        MemberComposablesKt.HistoryList(this.items, this.flag, this.entries, this.language, this.languages, this.clickHandler, this.otherClickHandler, this.callback, this.action, this.lastClickHandler, this.otherAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
