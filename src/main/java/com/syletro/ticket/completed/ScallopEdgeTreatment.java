/*
 * Draws an edge as a row of semicircular scallops separated by gaps, stretching both so the row
 * ends exactly at the edge length. Base radius r is dpToPx(8) and base gap dpToPx(10); the scallop
 * count i is how many 2r + gap units fit after one leading gap.
 */
package com.syletro.ticket.completed;

import android.content.Context;

import app.ui.util.ContextUtils;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class ScallopEdgeTreatment extends EdgeTreatment {
    public final Context context;

    public ScallopEdgeTreatment(Context context) {
        this.context = context;
    }

    @Override
    public final void getEdgePath(float f, float f2, float f3, ShapePath shapePath) {
        float dpToPx = ContextUtils.dpToPx(this.context, 8);
        float dpToPx2 = ContextUtils.dpToPx(this.context, 10);
        float f4 = f - dpToPx2;
        float f5 = 2;
        float f6 = (dpToPx * f5) + dpToPx2;
        int i = (int) (f4 / f6);
        // The leftover is split into 2i + 1 equal parts, one added to each of the i + 1 gaps and
        // one to each scallop's width. Example with r 8, gap 10, length 100: i = 3, leftover 12,
        // parts about 1.71, so gaps about 11.71 and radii about 8.86, summing back to 100.
        float f7 = (f4 % f6) / ((i * 2) + 1);
        float f8 = dpToPx2 + f7;
        float f9 = (f7 / f5) + dpToPx;
        float f10 = f8;
        // Lengths under 2r + 2 gaps give i = 0, so the loop adds no segments.
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 == 0) {
                shapePath.lineTo(f8, 0.0f);
            }
            float f11 = f9 * f5;
            shapePath.addArc(f10, -f9, f10 + f11, f9, 180.0f, -180.0f);
            f10 = f10 + f11 + f8;
            if (i2 == i - 1) {
                shapePath.lineTo(f, 0.0f);
            } else {
                shapePath.lineTo(f10, 0.0f);
            }
        }
    }
}
