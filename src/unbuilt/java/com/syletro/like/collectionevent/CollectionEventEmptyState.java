/*
 * A recompose callback that redraws one of two composables with the stored Function0 and changed
 * flags. Variant 0 calls LikeEventScreenKt.LoginPrompt, and any other variant calls
 * CollectionWallScreenKt.ManageFollowedBanner. The same Function0 is passed unchanged to whichever
 * one is chosen.
 */
package com.syletro.like.collectionevent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.syletro.like.collectionwall.CollectionWallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CollectionEventEmptyState implements Function2 {
    public final Function0 content;
    public final int changedFlags;
    public final int variant;

    public CollectionEventEmptyState(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is set on the captured flags before updateChangedFlags, e.g.
                // stored 0 becomes 1.
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LikeEventScreenKt.LoginPrompt(this.content, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CollectionWallScreenKt.ManageFollowedBanner(this.content, composer2, i);
                return Unit.INSTANCE;
        }
    }
}
