/*
 * Writes a measured value into an int state from a callback. Most kinds take it from a layout's
 * size, and kind 2 takes it from an Integer argument.
 */
package com.syletro.eventmap.maps;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SizeReporter implements Function1 {
    public final int kind;
    public final MutableIntState state;

    public SizeReporter(MutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // The packed IntSize keeps width in the high 32 bits and height in the low 32
                // bits, so masking with 0xFFFFFFFF keeps the height. A 1080 by 300 layout stores
                // 300.
                this.state.setIntValue((int) (((LayoutCoordinates) p1).getSize_YbymL2g() & 4294967295L));
                return Unit.INSTANCE;
            case 1:
                this.state.setIntValue((int) (4294967295L & ((LayoutCoordinates) p1).getSize_YbymL2g()));
                return Unit.INSTANCE;
            case 2:
                // This kind expects a boxed Integer rather than layout coordinates, and null
                // throws on unboxing.
                this.state.setIntValue(((Integer) p1).intValue());
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 2 also stores the height.
                this.state.setIntValue((int) (((LayoutCoordinates) p1).getSize_YbymL2g() & 4294967295L));
                return Unit.INSTANCE;
        }
    }
}
