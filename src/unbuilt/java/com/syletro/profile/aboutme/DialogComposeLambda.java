/*
 * Replays one of two composables from stored arguments when Compose calls invoke with a Composer
 * and an Integer: kind 0, from the first constructor, redraws AboutMeBottomBar with two Function0
 * callbacks, and kind 1, from the second, redraws TagChipsKt.SelectableChip with a Pair and a
 * Function1. The fields payload and callback are typed loosely so both shapes fit, and invoke
 * casts them back by kind.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.follow.ui.TagChipsKt;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogComposeLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int changedFlags;
    public final Object payload;
    public final Function callback;

    public DialogComposeLambda(boolean z2, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.enabled = z2;
        this.payload = function0;
        this.callback = function02;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AboutMeComposables.AboutMeBottomBar(this.enabled, (Function0) this.payload, (Function0) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TagChipsKt.SelectableChip((Pair) this.payload, this.enabled, (Function1) this.callback, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1, so the Pair sits in payload and the Function1 in callback.
     */
    public DialogComposeLambda(Pair pair, boolean z2, Function1 function1, int i) {
        this.kind = 1;
        this.payload = pair;
        this.enabled = z2;
        this.callback = function1;
        this.changedFlags = i;
    }
}
