/*
 * Replays a call to AboutMeComposables.AboutMeTextField with the exact arguments captured at
 * construction, acting as its restart lambda: Compose invokes it with a Composer and an Integer,
 * and it returns Unit. The fields hold the text field's values and two Function1 callbacks in the
 * order AboutMeTextField takes them, followed by two changed-flag words and one extra flag word.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeParamsLambda implements Function2 {
    public final boolean enabled;
    public final String title;
    public final boolean showHint;
    public final String subtitle;
    public final String hint;
    public final String text;
    public final String label;
    public final boolean checked;
    public final int count;
    public final Function1 onChange;
    public final Function1 onClick;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Passed to AboutMeTextField unchanged, unlike the two changed-flag words.
     */
    public final int extraFlags;

    public ComposeParamsLambda(boolean z2, String str, boolean z3, String str2, String str3, String str4, String str5, boolean z4, int i, Function1 function1, Function1 function12, int i2, int i3, int i4) {
        this.enabled = z2;
        this.title = str;
        this.showHint = z3;
        this.subtitle = str2;
        this.hint = str3;
        this.text = str4;
        this.label = str5;
        this.checked = z4;
        this.count = i;
        this.onChange = function1;
        this.onClick = function12;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.extraFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first changed-flag word gets bit 0 set, which Compose reads as forcing the
        // call; the second is just rewritten by updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        Function1 function1 = this.onChange;
        Function1 function12 = this.onClick;
        int i = this.extraFlags;
        AboutMeComposables.AboutMeTextField(this.enabled, this.title, this.showHint, this.subtitle, this.hint, this.text, this.label, this.checked, this.count, function1, function12, composer, updateChangedFlags, updateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
