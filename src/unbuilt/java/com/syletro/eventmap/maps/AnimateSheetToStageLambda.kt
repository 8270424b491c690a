/*
 * Animates the sheet over 300ms to the stage held in uiState.sheetStage, then reports the final
 * pixel offset and hands the stage to state, in that order.
 */
package com.syletro.eventmap.maps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import eventmap.ui.MapEventUiState
import kotlin.math.roundToInt

class AnimateSheetToStageLambda(private val density: Density, private val animatable: Animatable<Float, AnimationVector1D>, private val onOffsetChanged: (Int) -> Unit, private val state: androidx.navigation.internal.g, private val uiState: MapEventUiState, private val maxOffset: Dp, private val offsets: List<@JvmSuppressWildcards Dp>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A stage of 2 or more needs offsets to hold at least three entries. For example, stage 1
        // with maxOffset 600dp, offsets[1] 300dp and density 2 targets 600px.
        val targetStage = uiState.sheetStage.coerceIn(0, 2)

        val targetPx = with(density) { (maxOffset - offsets[targetStage]).toPx() }
        animatable.animateTo(
            targetValue = targetPx,
            animationSpec = tween(durationMillis = 300)
        )
        // 确保状态同步
        onOffsetChanged(targetPx.roundToInt())
        // This receives the unclamped sheetStage, not targetStage.
        state.invoke(uiState.sheetStage)
    }

}
