/*
 * Draws a corner as a quarter arc centred on the corner point itself, with radius interpolation
 * times size (f2 * f3), so at f = 90 the path runs from (0, r) around to (r, 0) and the corner is
 * cut inward.
 */
package com.syletro.ticket.completed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcCornerTreatment extends CornerTreatment {
    @Override // com.google.android.material.shape.CornerTreatment
    public final void getCornerPath(ShapePath shapePath, float f, float f2, float f3) {
        float f4 = f2 * f3;
        shapePath.reset(0.0f, f4, 180.0f, 180 - f);
        float f5 = -f4;
        shapePath.addArc(f5, f5, f4, f4, f, -90.0f);
    }
}
