/*
 * Compose content for CollectionEventFragment with two forms chosen by the variant. A nonzero
 * variant applies AppTheme around a remembered variant-0 instance, and variant 0 draws the
 * fragment's PullRefreshContent. The themed instance is the entry point, and the inner one runs
 * only inside it.
 */
package com.syletro.like.collectionevent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionEventContent implements Function2 {
    public final CollectionEventFragment fragment;
    public final int variant;

    public CollectionEventContent(CollectionEventFragment collectionEventFragment, int i) {
        this.variant = i;
        this.fragment = collectionEventFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The code skips only when the change bits masked by 11 equal 2 and the composer
                // allows skipping. Example: changed 2 skips, but changed 0 gives (0&11)^2 = 2 and
                // re-runs PullRefreshContent.
                if ((((changed & 11) ^ 2) != 0) || !((Composer) obj).getSkipping()) {
                    this.fragment.PullRefreshContent((Composer) obj, 8);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((changed & 11) ^ 2) != 0) || !((Composer) obj).getSkipping()) {
                    CollectionEventFragment collectionEventFragment = this.fragment;
                    // The inner lambda is remembered under a fixed key with the current composer,
                    // so recomposition reuses it rather than creating a new variant-0 instance
                    // each time.
                    ThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(-1502066666, true, new CollectionEventContent(collectionEventFragment, 0), (Composer) obj, 54), (Composer) obj, 6);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
