/*
 * Compose content for RankActivity with two forms chosen by the variant. A nonzero variant wraps
 * the screen in AppTheme and gives it a remembered variant-0 instance as content, and variant 0
 * draws RankingContent. The outer instance is the entry point, and the inner one runs only inside
 * the theme.
 */
package com.syletro.kingkong.ranking;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RankContentComposable implements Function2 {
    public final RankActivity activity;
    public final int variant;

    public RankContentComposable(RankActivity rankActivity, int i) {
        this.variant = i;
        this.activity = rankActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The low change bits are masked by 11. The group is skipped only when they equal
                // 2 and the composer allows skipping. Example: changed 2 gives (2&11)^2 = 0, so it
                // may skip, while changed 3 gives 1 and forces a redraw.
                if ((((changed & 11) ^ 2) != 0) || !((Composer) obj).getSkipping()) {
                    this.activity.RankingContent((Composer) obj, 8);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((changed & 11) ^ 2) != 0) || !((Composer) obj).getSkipping()) {
                    RankActivity rankActivity = this.activity;
                    // rememberComposableLambda keeps the inner lambda under a fixed key, so
                    // recomposition reuses it instead of building a new one.
                    ThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(1648955835, true, new RankContentComposable(rankActivity, 0), (Composer) obj, 54), (Composer) obj, 6);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
