/*
 * Compose content for CollectionWallFragment with two forms chosen by the variant. A nonzero
 * variant applies AppTheme around a remembered variant-0 instance, and variant 0 draws the
 * fragment's renderContent. Only the themed instance needs creating from outside, since it builds
 * the inner one itself.
 */
package com.syletro.like.collectionwall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.syletro.common.compose.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionWallContent implements Function2 {
    public final CollectionWallFragment fragment;
    public final int variant;

    public CollectionWallContent(CollectionWallFragment collectionWallFragment, int i) {
        this.variant = i;
        this.fragment = collectionWallFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // The code skips only when the change bits masked by 11 equal 2 and the composer
                // allows skipping. Example: changed 10 gives (10&11)^2 = 8, so renderContent runs
                // again.
                if ((((changed & 11) ^ 2) != 0) || !((Composer) obj).getSkipping()) {
                    this.fragment.renderContent((Composer) obj, 8);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((((changed & 11) ^ 2) != 0) || !((Composer) obj).getSkipping()) {
                    CollectionWallFragment collectionWallFragment = this.fragment;
                    // The variant-0 lambda is remembered under a fixed key, so recomposition
                    // reuses one instance instead of allocating a new one each pass.
                    ThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(1933547994, true, new CollectionWallContent(collectionWallFragment, 0), (Composer) obj, 54), (Composer) obj, 6);
                } else {
                    ((Composer) obj).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
