/*
 * Feeds the sheet's drag gestures into two handlers that share the same animatable, density and
 * onSwipe callback: MapDragGestureHandler gets each movement and SheetSwipeLaunch runs when the
 * drag ends.
 */
package com.syletro.eventmap.maps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

internal class SheetDragInputHandler(
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val items: List<@JvmSuppressWildcards Dp>,
    private val density: Density,
    private val onSwipe: (Int) -> Unit,
    private val state: androidx.navigation.internal.g,
    private val minOffset: Float, private val maxOffset: Float, private val offsetState: MutableState<Dp>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only onDrag and onDragEnd are supplied, so a cancelled drag hits the default empty
        // onDragCancel and no end handler runs. Here minOffset and maxOffset are raw Floats,
        // unlike the Dp bounds used by the sheet lambdas.
        detectDragGestures(
            onDragEnd = SheetSwipeLaunch(scope, animatable, items, density, onSwipe, state, minOffset),
            onDrag = MapDragGestureHandler(scope, animatable, density, onSwipe, minOffset, maxOffset, offsetState)
        )}

}
