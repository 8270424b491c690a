/*
 * A no-argument callback that runs the wrapped CollectionWallClickHandler. Both variants behave
 * the same, so the variant only tells instances apart, and the handler's own variant decides which
 * action happens.
 */
package com.syletro.like.collectionwall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CollectionWallAction implements Function0 {
    public final CollectionWallClickHandler onBanner;
    public final int variant;

    public CollectionWallAction(CollectionWallClickHandler collectionWallClickHandler, int i) {
        this.variant = i;
        this.onBanner = collectionWallClickHandler;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onBanner.invoke();
                return Unit.INSTANCE;
            default:
                this.onBanner.invoke();
                return Unit.INSTANCE;
        }
    }
}
