/*
 * Shapes an edge as a straight line broken by one semicircular notch of radius dpToPx(8), whose
 * centre sits offset away from the edge's centre point: plus offset when isInward is true, minus
 * otherwise.
 */
package com.syletro.ticket.completed;

import android.content.Context;

import app.ui.util.ContextUtils;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class NotchEdgeTreatment extends EdgeTreatment {
    public final Context context;
    public final float offset;
    public final boolean isInward;

    public NotchEdgeTreatment(Context context, float f, boolean z) {
        this.context = context;
        this.offset = f;
        this.isInward = z;
    }

    @Override
    public final void getEdgePath(float f, float f2, float f3, ShapePath shapePath) {
        float dpToPx = ContextUtils.dpToPx(this.context, 8);
        float f4 = this.offset;
        boolean z = this.isInward;
        float f5 = (-0.0f) + f2;
        // Example with centre 100, offset 20 and r 16: isInward gives f6 = 120, so the line stops
        // at 104 and the arc, sweeping through positive y, spans 104 to 136 before the line
        // resumes to the edge length.
        float f6 = z ? f5 + f4 : f5 - f4;
        float f7 = f6 - dpToPx;
        shapePath.lineTo(f7, 0.0f);
        shapePath.addArc(f7, -dpToPx, dpToPx + f6 + (-0.0f), 0 + dpToPx, 180.0f, -180.0f);
        shapePath.lineTo(f, 0.0f);
    }
}
