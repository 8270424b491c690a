/*
 * Passes the pan, zoom and rotation gestures detected on this pointer input to a single
 * DragOffsetLambda. That lambda is built from the shared scale, rotation and offset states and the
 * four permission flags. detectTransformGestures keeps waiting for new gestures, so invoke returns
 * only when the pointer input coroutine is cancelled.
 */
package com.syletro.profile.aboutme

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TransformGestureHandler(
    private val scale: MutableFloatState,
    private val rotation: MutableFloatState,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>,
    private val canRotate: MutableState<Boolean>,
    private val canPan: MutableState<Boolean>,
    private val canZoom: MutableState<Boolean>,
    private val canScale: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTransformGestures(
            onGesture = DragOffsetLambda(
                scale, rotation, offsetX, offsetY,
                canRotate, canPan, canZoom, canScale
            )
        )
    }
}
