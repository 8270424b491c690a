/*
 * Draws the lower half of an oval that fills the draw area, filled with a vertical gradient
 * between the two packed colours at half opacity. The arc runs clockwise from the right edge
 * through the bottom to the left edge. The line back to the right end closes it along the
 * horizontal centre line.
 */
package com.syletro.profile.aboutme

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class GradientArcDrawer(
    private val startColor: ULong,
    private val endColor: ULong,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val height = scope.size.height
        val path = Path()
        path.arcTo(Rect(0f, 0f, width, height), 0f, 180f, true)
        path.lineTo(width, height / 2f)
        path.close()
        val brush = Brush.verticalGradient(listOf(Color(startColor), Color(endColor)))
        scope.drawPath(path, brush, alpha = 0.500000f)
    }
}
