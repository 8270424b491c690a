/*
 * Draw callback that strokes a dashed horizontal line across the full width of the draw area. It
 * converts its Dp sizes to pixels on each call, so the result follows the current density.
 */
package com.syletro.common.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DashedLineDrawer(
    private val strokeWidth: Dp,
    private val dashLength: Dp,
    private val color: Color,
    private val gapLength: Dp,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        val strokeWidthPx = strokeWidth.toPx()
        val dashLengthPx = dashLength.toPx()
        val gapLengthPx = gapLength.toPx()

        // Intervals alternate on and off lengths, so a 4px dash and 2px gap repeat every 6px; a
        // phase of 0 starts the line with a dash.
        val pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLengthPx, gapLengthPx),
            phase = 0f
        )
        // Horizontal line through the vertical center
        val center = size.height / 2
        // The butt cap adds nothing past each endpoint, so every dash stays exactly dashLengthPx
        // long.
        drawLine(
            color = color,
            start = Offset(0f, center),
            end = Offset(size.width, center),
            strokeWidth = strokeWidthPx,
            pathEffect = pathEffect,
            cap = StrokeCap.Butt,
        )
    }
}
