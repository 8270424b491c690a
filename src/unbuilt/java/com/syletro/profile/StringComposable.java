/*
 * Reruns a text composable for a recompose scope: kind 0 calls ProfileComposables.InfoHint, kind 1
 * AboutMeComposables.TextRow and any other kind AboutMeComposables.TextBlock, each with the stored
 * text. The flags passed on are the stored changed value with bit 1 set, run through
 * updateChangedFlags.
 */
package com.syletro.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syletro.profile.aboutme.AboutMeComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringComposable implements Function2 {
    public final int changed;
    public final int kind;
    public final String text;

    public StringComposable(String str, int changed, int kind) {
        this.kind = kind;
        this.text = str;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                ProfileComposables.InfoHint(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
            case 1:
                AboutMeComposables.TextRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
            default:
                AboutMeComposables.TextBlock(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
        }
    }
}
