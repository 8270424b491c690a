/*
 * Draws a soft drop shadow behind a composable, shaped as a rectangle whose four corners can each
 * take a different radius. Calling the instance wraps the given Modifier with a drawBehind step
 * that draws this shape on the native canvas.
 */
package app.follow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

class BadgeBackgroundModifier(
    private val color: ULong,
    private val radiusTopStart: Float,
    private val radiusTopEnd: Float,
    private val radiusBottomStart: Float,
    private val radiusBottomEnd: Float
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val colorValue = Color(color)
        // Both colors are derived during composition and captured by the draw lambda: the shadow
        // keeps 60% opacity, while the fill is fully transparent and paints nothing itself.
        val shadowColor = colorValue.copy(alpha = 0.6f).toArgb()
        val tintColor = colorValue.copy(alpha = 0f).toArgb()
        return modifier.drawBehind{
            drawIntoCanvas {
                val paint = Paint().asFrameworkPaint()
                paint.color = tintColor
                // The shadow has blur 15 and a 10-pixel downward offset; because the fill is
                // transparent, only this shadow marks the shape.
                paint.setShadowLayer(15f, 0f, 10f, shadowColor)
                // Each corner gets its own radius, clockwise from the top start.
                val radii = floatArrayOf(radiusTopStart, radiusTopStart, radiusTopEnd, radiusTopEnd, radiusBottomEnd, radiusBottomEnd, radiusBottomStart, radiusBottomStart)
                // Each radius appears twice because addRoundRect takes an x and a y radius per
                // corner; start and end always map to left and right here.
                it.nativeCanvas.drawPath(android.graphics.Path().apply { addRoundRect(0f, 0f, size.width, size.height, radii, android.graphics.Path.Direction.CW) }, paint)
            }
        }
    }
}
