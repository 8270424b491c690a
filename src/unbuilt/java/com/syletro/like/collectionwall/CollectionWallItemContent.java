/*
 * Composable content with three arguments that draws ManageFollowedBanner with a click callback
 * running the wrapped CollectionWallClickHandler. The first argument is ignored, the second is the
 * composer, and the third holds the change flags.
 */
package com.syletro.like.collectionwall;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CollectionWallItemContent implements Function3 {
    public final CollectionWallClickHandler onBanner;

    public CollectionWallItemContent(CollectionWallClickHandler collectionWallClickHandler) {
        this.onBanner = collectionWallClickHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        // 81 masks the change bits, and a result of 16 while skipping is allowed means nothing
        // changed. Example: changed 16 gives (16&81)^16 = 0 and skips, while changed 17 gives 1
        // and redraws.
        if (((changed & 81) ^ 16) != 0 || !composer.getSkipping()) {
            // The replace group with a fixed key gives the remembered callback a stable slot
            // across recompositions.
            composer.startReplaceGroup(2089958365);
            CollectionWallClickHandler handler = this.onBanner;
            // composer.changed compares the handler with the one from the previous composition and
            // records the new one.
            boolean handlerChanged = composer.changed(handler);
            Object remembered = composer.rememberedValue();
            // Reuse the remembered click callback until the handler changes
            if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
                // Variant 1 of CollectionWallAction only invokes the handler, the same as variant
                // 0.
                remembered = new CollectionWallAction(handler, 1);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            CollectionWallScreenKt.ManageFollowedBanner((Function0) remembered, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
