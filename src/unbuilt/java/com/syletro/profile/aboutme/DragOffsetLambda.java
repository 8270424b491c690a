/*
 * Applies one transform-gesture step to caller-owned Compose state. It multiplies the scale by the
 * step's factor and clamps it, then moves the x and y offsets by the step's offset and clamps each
 * to its min and max states. Writes to these states notify whatever reads them.
 */
package com.syletro.profile.aboutme;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class DragOffsetLambda implements Function4 {
    public final MutableFloatState scale;
    public final MutableFloatState maxScale;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState minX;
    public final MutableState maxX;
    public final MutableState minY;
    public final MutableState maxY;

    public DragOffsetLambda(MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.scale = mutableFloatState;
        this.maxScale = mutableFloatState2;
        this.offsetX = mutableState;
        this.offsetY = mutableState2;
        this.minX = mutableState3;
        this.maxX = mutableState4;
        this.minY = mutableState5;
        this.maxY = mutableState6;
    }

    @Override //kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Offset offset = (Offset) obj;
        // Offset packs two floats in a long, x in the high 32 bits and y in the low 32; the shift
        // and mask below unpack them.
        long jUnbox_impl = ((Offset) obj2).unbox_impl();
        float fFloatValue = (Float) obj3;
        ((Float) obj4).getClass();
        MutableFloatState mutableFloatState = this.scale;
        // Zoom is kept between the base scale and three times it
        mutableFloatState.setFloatValue(RangesKt.coerceIn(mutableFloatState.getFloatValue() * fFloatValue, this.maxScale.getFloatValue(), this.maxScale.getFloatValue() * 3));
        MutableState mutableState = this.offsetX;
        // Adds the step's x to the value currentX reads for this state; clamping waits until both
        // offsets are written.
        mutableState.setValue(Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(Float.intBitsToFloat((int) (jUnbox_impl >> 32))) + AboutMeComposables.currentX(mutableState))));
        MutableState mutableState2 = this.offsetY;
        mutableState2.setValue(Dp.box_impl(Dp.constructor_impl(Dp.constructor_impl(Float.intBitsToFloat((int) (jUnbox_impl & 4294967295L))) + AboutMeComposables.currentY(mutableState2))));
        // Clamping after the add stops an overshooting step at the edge; minX must not exceed maxX
        // or coerceIn throws.
        mutableState.setValue(Dp.box_impl(((Dp) RangesKt.coerceIn(Dp.box_impl(((Dp) mutableState.getValue()).unbox_impl()), Dp.box_impl(((Dp) this.minX.getValue()).unbox_impl()), Dp.box_impl(((Dp) this.maxX.getValue()).unbox_impl()))).unbox_impl()));
        mutableState2.setValue(Dp.box_impl(((Dp) RangesKt.coerceIn(Dp.box_impl(((Dp) mutableState2.getValue()).unbox_impl()), Dp.box_impl(((Dp) this.minY.getValue()).unbox_impl()), Dp.box_impl(((Dp) this.maxY.getValue()).unbox_impl()))).unbox_impl()));
        return Unit.INSTANCE;
    }
}
