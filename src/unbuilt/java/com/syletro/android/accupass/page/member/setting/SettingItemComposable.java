/*
 * Restart lambda that calls a row composable again with the captured label, detail and click
 * handler when Compose recomposes its scope. Variant 0 redraws a settings row and any other
 * variant an about-me row. The captured changed flags get bit 0 set and pass through
 * updateChangedFlags, marking the re-run as forced. The incoming changed argument is unboxed but
 * not used.
 */
package com.syletro.android.accupass.page.member.setting;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingItemComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final String label;
    public final String detail;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    public SettingItemComposable(String label, String detail, kotlin.jvm.functions.Function0 onClick, int changedFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.detail = detail;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((java.lang.Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                com.syletro.android.accupass.page.member.setting.SettingComposables.SettingRow(this.label, this.detail, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                com.syletro.profile.aboutme.AboutMeComposables.AboutMeRow(this.label, this.detail, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
