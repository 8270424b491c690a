/*
 * A restart lambda that calls GradientButtonComposables.BorderBox again with the captured
 * modifier, color and three padding values whenever its recompose scope restarts.
 */
package com.syletro.common.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFloatParamsWrapper implements Function2 {
    public final Modifier $modifier;
    public final long $color;
    public final float $startPadding;
    public final float $topPadding;
    public final float $endPadding;
    public final int $changed;

    /**
     * The floats map in order: f is start padding, f2 is top padding and f3 is end padding.
     */
    public ComposeFloatParamsWrapper(Modifier modifier, long j, float f, float f2, float f3, int i) {
        this.$modifier = modifier;
        this.$color = j;
        this.$startPadding = f;
        this.$topPadding = f2;
        this.$endPadding = f3;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in bit 0 marks the restarted call as forced, so it runs instead of being skipped,
        // and updateChangedFlags adjusts the remaining bits for the new pass.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        float f = this.$topPadding;
        float f2 = this.$endPadding;
        // The trailing 0 is the defaults mask, so no parameter is treated as defaulted.
        GradientButtonComposables.BorderBox(this.$modifier, this.$color, this.$startPadding, f, f2, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
