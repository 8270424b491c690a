/*
 * Restart lambda that re-runs one no-argument composable when Compose recomposes its scope, with
 * the target picked by variant. 0 is a settings divider, 1 and 2 are showDialog and
 * showDialogNoDismiss, 3 an event history empty state, 4 the about-me screen, 5 a loading
 * indicator, and any other value ResponseParser.Placeholder. Each branch passes the captured
 * changed flags with bit 0 set through updateChangedFlags. The incoming changed argument is only
 * unboxed.
 */
package com.syletro.android.accupass.page.member.setting;

import androidx.compose.runtime.RecomposeScopeImplKt;

import parser.ResponseParser;

public final class SettingScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int changedFlags;

    public SettingScreenComposable(int changedFlags, int variant) {
        this.variant = variant;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Integer) changedArg).intValue();
        int flags = this.changedFlags;
        // Only the variant and the flags are captured, so every target must be callable with just
        // the composer and the flags.
        switch (variant) {
            case 0:
                com.syletro.android.accupass.page.member.setting.SettingComposables.Divider(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                com.syletro.common.compose.DialogComposables.showDialog(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                com.syletro.common.compose.DialogComposables.showDialogNoDismiss(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                com.syletro.eventhistory.EventHistoryComposablesKt.EmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                com.syletro.profile.aboutme.AboutMeComposables.AboutMeScreen(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                com.syletro.profile.titlesearch.TitleSearchUiKt.LoadingIndicator(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ResponseParser.Placeholder(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
