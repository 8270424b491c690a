/*
 * Supplies two composable bodies chosen by classId: the default body wraps the theme provider
 * around a remembered lambda that is itself a ScreenContent with classId 0, and that inner body
 * draws the activity's Screen. Both bodies skip work when Compose reports no change and the
 * composer is skipping.
 */
package com.syletro.profile.titlesearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int classId;
    public final SearchUserTagActivity activity;

    public ScreenContent(SearchUserTagActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.classId;
        SearchUserTagActivity searchUserTagActivity = this.activity;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the masked changed bits equal 2 and the composer allows skipping, the group
                // is left as is instead of running Screen again.
                if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    searchUserTagActivity.Screen(composer, 8);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one lambda for this call site across
                    // recompositions, so the provider receives a stable content block.
                    ThemeLocals.Provide(ComposableLambdaKt.rememberComposableLambda(369095, true, new ScreenContent(searchUserTagActivity, 0), composer2, 54), composer2, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
