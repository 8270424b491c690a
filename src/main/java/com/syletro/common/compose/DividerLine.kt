/*
 * Draws a full-width line centred vertically in its box; a stroke width of zero or less falls back
 * to the box height.
 */
package com.syletro.common.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect

/** A horizontal line across the middle of [modifier]'s box: solid, or dashed when [dashLength] > 0. */
@Composable
fun DividerLine(modifier: Modifier, color: Color, strokeWidth: Float, dashLength: Float, gapLength: Float) {
    Canvas(modifier) {
        val y = size.height / 2
        // For example, a 2 px tall box with strokeWidth 0 draws a 2 px line that fills it;
        // gapLength matters only when dashing.
        drawLine(
            color, Offset(0f, y), Offset(size.width, y), if (strokeWidth > 0f) strokeWidth else size.height,
            pathEffect = if (dashLength > 0f) PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength)) else null,
        )
    }
}
