/*
 * A recompose callback that calls the fragment's renderContent again using the changed flags
 * captured at construction. Both variants are identical, so the variant number has no effect on
 * what runs.
 */
package com.syletro.like.collectionwall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionWallContentUpdate implements Function2 {
    public final int changedFlags;
    public final CollectionWallFragment fragment;
    public final int variant;

    public CollectionWallContentUpdate(CollectionWallFragment collectionWallFragment, int i, int i2) {
        this.variant = i2;
        this.fragment = collectionWallFragment;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the stored flags before updateChangedFlags, e.g. 2
                // becomes 3.
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.fragment.renderContent(composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.fragment.renderContent(composer2, i);
                return Unit.INSTANCE;
        }
    }
}
