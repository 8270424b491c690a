/*
 * Picks the stage whose pixel offset is nearest the animatable's current value, animates there
 * over 300ms, then reports the rounded offset and passes the stage index to state.
 */
package com.syletro.eventmap.maps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.roundToInt

class SnapSheetToNearestLambda(private val animatable: Animatable<Float, AnimationVector1D>, private val offsets: List<@JvmSuppressWildcards Dp>, private val density: Density, private val onOffsetChanged: (Int) -> Unit, private val state: androidx.navigation.internal.g, private val maxOffset: Dp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentOffset = animatable.value
        // Ties go to the lower index. Example at density 2 with maxOffset 600dp and offsets
        // 100/300/500dp: the targets are 1000/600/200px, so a value of 750px is nearest stage 1
        // and goes to 600px. offsets must be non-empty, because the fallback 0 is still used as an
        // index.
        val nearestStage = offsets.indices.minByOrNull { index ->
            abs(currentOffset - with(density) { (maxOffset - offsets[index]).toPx() })
        } ?: 0

        val targetPx = with(density) { (maxOffset - offsets[nearestStage]).toPx() }
        animatable.animateTo(
            targetValue = targetPx,
            animationSpec = tween(durationMillis = 300)
        )
        // 确保状态同步
        onOffsetChanged(targetPx.roundToInt())
        state.invoke(nearestStage)
    }
}
