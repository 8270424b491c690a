/*
 * Applies one vertical drag step to the sheet's pixel offset: it adds the drag's y to the
 * animatable's value, clamps the sum between two pixel bounds, snaps to it without animating, and
 * reports the rounded value through onDrag.
 */
package com.syletro.eventmap.maps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

internal class DragSheetOffsetLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val dragOffset: Offset,
    private val density: Density,
    private val onDrag: (Int) -> Unit,
    private val maxOffset: Dp,
    private val minOffset: Dp,
    private val offsetState: MutableState<Dp>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentOffset = animatable.value
        // coerceIn throws unless offsetState.value ≤ minOffset. Example at density 2 with
        // maxOffset 600dp, minOffset 400dp and offsetState 100dp: the bounds are 400px to 1000px,
        // so 500px plus a −150px drag gives 350, which is clamped to 400.
        val newOffset = (currentOffset + dragOffset.y)
            .coerceIn(
                with(density) { (maxOffset - minOffset).toPx() },
                with(density) { (maxOffset - offsetState.value).toPx() }
            )
        animatable.snapTo(newOffset)
        onDrag(newOffset.roundToInt())
    }
}
