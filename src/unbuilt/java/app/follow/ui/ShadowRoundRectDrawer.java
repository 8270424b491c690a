/*
 * drawBehind callback that paints a filled rounded rectangle covering the whole draw area, with a
 * blurred, offset shadow beneath it. Offsets, blur and corner radius are stored in dp and
 * converted to pixels with the scope's density on each draw, so the result follows the current
 * screen density.
 */
package app.follow.ui;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShadowRoundRectDrawer implements Function1 {
    public final int $fill;
    public final float $dx;
    public final float $dy;
    public final float $blur;
    public final int $shadow;
    public final float $corner;

    /**
     * Argument order differs from field order: dx, dy, blur, corner, then fill color, then shadow
     * color.
     */
    public ShadowRoundRectDrawer(float f, float f2, float f3, float f4, int i, int i2) {
        this.$dx = f;
        this.$dy = f2;
        this.$blur = f3;
        this.$corner = f4;
        this.$fill = i;
        this.$shadow = i2;
    }

    @Override
    public final Object invoke(Object o) {
        DrawScope drawBehind = (DrawScope) o;
        Canvas canvas = drawBehind.getDrawContext().getCanvas();
        Paint paint = AndroidPaint_androidKt.Paint();
        android.graphics.Paint internalPaint = paint.asFrameworkPaint();
        internalPaint.setColor(this.$fill);
        // The dp values become pixels before setShadowLayer. The shadow is offset by dx and dy,
        // blurred by the blur radius, and drawn in the shadow color.
        internalPaint.setShadowLayer(drawBehind.toPx_0680j_4(this.$dx), drawBehind.toPx_0680j_4(this.$dy), drawBehind.toPx_0680j_4(this.$blur), this.$shadow);
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        float width = Float.intBitsToFloat((int) (drawBehind.getSize_NH_jbRc() >> 32));
        // For example, packed size 0x42C8000043480000 gives width 100.0 from the high half and
        // height 200.0 from the low half.
        float height = Float.intBitsToFloat((int) (drawBehind.getSize_NH_jbRc() & 4294967295L));
        float corner = this.$corner;
        // The rectangle starts at the origin and spans the full size. Both corner radii use the
        // same converted value.
        canvas.drawRoundRect(0.0f, 0.0f, width, height, drawBehind.toPx_0680j_4(corner), drawBehind.toPx_0680j_4(corner), paint);
        return Unit.INSTANCE;
    }
}
