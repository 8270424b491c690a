/*
 * A recompose callback that redraws LikeEventScreenKt.EmptyLottieState with the modifier and three
 * integers captured at construction.
 */
package com.syletro.like.collectionevent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectionEventLayout implements Function2 {
    public final int changedFlags;
    public final Modifier modifier;
    public final int type;
    public final int lottieRes;
    public final int emptyRes;

    public CollectionEventLayout(Modifier modifier, int emptyRes, int type, int lottieRes, int i) {
        this.modifier = modifier;
        this.emptyRes = emptyRes;
        this.type = type;
        this.lottieRes = lottieRes;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments are passed as modifier, emptyRes, type, lottieRes. The stored flags get their
        // lowest bit set before updateChangedFlags, so stored 4 becomes 5.
        LikeEventScreenKt.EmptyLottieState(this.modifier, this.emptyRes, this.type, this.lottieRes, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
