/*
 * A recompose callback that re-runs the fragment's PullRefreshContent using the changed flags
 * captured when the callback was built. Both variants do exactly the same thing, so the variant
 * number does not change the outcome.
 */
package com.syletro.like.collectionevent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionEventContentUpdate implements Function2 {
    public final int changedFlags;
    public final CollectionEventFragment fragment;
    public final int variant;

    public CollectionEventContentUpdate(CollectionEventFragment collectionEventFragment, int i, int i2) {
        this.variant = i2;
        this.fragment = collectionEventFragment;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing with 1 sets the lowest bit before updateChangedFlags adjusts the flags,
                // e.g. stored 6 becomes 7.
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.fragment.PullRefreshContent(composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.fragment.PullRefreshContent(composer2, i);
                return Unit.INSTANCE;
        }
    }
}
