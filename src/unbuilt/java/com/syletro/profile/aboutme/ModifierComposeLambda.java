/*
 * Replays one of two composables that take a Modifier and a String: kind 0 redraws
 * AboutMeComposables.AboutMeHeader and any other kind redraws TabSelectedListener.TabLabel, each
 * with the stored text and changed flags.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tabs.TabSelectedListener;

public final class ModifierComposeLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final int changedFlags;

    /**
     * The constructor takes the changed flags third and the kind last, so callers must pass them
     * in that order.
     */
    public ModifierComposeLambda(Modifier modifier, String str, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.text = str;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AboutMeComposables.AboutMeHeader(this.modifier, this.text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Each branch sets bit 0 on the flags, which Compose reads as forcing the replayed
                // call.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TabSelectedListener.TabLabel(this.modifier, this.text, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
