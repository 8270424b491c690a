/*
 * Reruns AboutMeFragment.AboutMeContent for a recompose scope, passing the stored changed value
 * with bit 1 set through updateChangedFlags. Both kinds take the same path, so kind has no effect.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutMeContentLambda implements Function2 {
    /**
     * Flags from the original call, reused on every rerun in place of changedArg.
     */
    public final int changed;
    public final int kind;
    public final AboutMeFragment fragment;

    public AboutMeContentLambda(AboutMeFragment aboutMeFragment, int changed, int kind) {
        this.kind = kind;
        this.fragment = aboutMeFragment;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.fragment.AboutMeContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.fragment.AboutMeContent(composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
