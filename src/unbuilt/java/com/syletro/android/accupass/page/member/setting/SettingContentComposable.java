/*
 * Composable lambda for the settings screen content, chosen by variant. Variant 1 calls
 * ThemeLocals.Provide with a remembered lambda that is variant 0 of this same class, and variant 0
 * draws the activity's Content. Both branches do no work when the changed flags show nothing
 * changed and the composer allows skipping.
 */
package com.syletro.android.accupass.page.member.setting;

public final class SettingContentComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final SettingActivity activity;

    public SettingContentComposable(SettingActivity settingActivity, int variant) {
        this.variant = variant;
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int intValue = ((java.lang.Number) changedArg).intValue();
        switch (variant) {
            case 0:
                // The changed argument is masked with 11; a result of exactly 2, together with a
                // skipping composer, lets recomposition jump past this group.
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.activity.Content(composer, 8);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    com.syletro.common.compose.ThemeLocals.Provide(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-185308903, true, new com.syletro.android.accupass.page.member.setting.SettingContentComposable(this.activity, 0), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
