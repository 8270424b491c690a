/*
 * Provides the career screen's Compose content lambdas. Any non-zero selector wraps, in AppTheme,
 * a remembered lambda that is another CareerContentComposable with selector 0. Selector 0 then
 * draws fragment.CareerScreen.
 */
package com.syletro.profile.career;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CareerContentComposable implements Function2 {
    public final int selector;
    public final CareerFragment fragment;

    public CareerContentComposable(CareerFragment careerFragment, int i) {
        this.selector = i;
        this.fragment = careerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument carries change flags. When its bits masked by 0xb equal 2
                // and the composer is skipping, the group is skipped rather than redrawn; for
                // example, a flag of 2 skips, while 3 (3 & 0xb = 3) draws.
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    this.fragment.CareerScreen(composer, 8);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Wraps the career screen in the app theme.
                    AppThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(1474218733, true,
                            new CareerContentComposable(this.fragment, 0), composer, 54), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
