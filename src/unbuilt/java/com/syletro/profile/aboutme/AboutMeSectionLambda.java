/*
 * Reruns one about-me section for a recompose scope with the AboutMeUiState given at construction:
 * kind 0 draws BirthdaySection and any other kind NameSection. The flags passed on are the stored
 * changed value with bit 1 set, run through updateChangedFlags.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AboutMeSectionLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final AboutMeFragment fragment;
    /**
     * Captured once, so a rerun draws this snapshot rather than what uiState holds at that moment.
     */
    public final AboutMeUiState state;

    public AboutMeSectionLambda(AboutMeFragment aboutMeFragment, AboutMeUiState aboutMeUiState, int changed, int kind) {
        this.kind = kind;
        this.fragment = aboutMeFragment;
        this.state = aboutMeUiState;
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
                this.fragment.BirthdaySection(this.state, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.fragment.NameSection(this.state, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
