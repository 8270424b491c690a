/*
 * Pans the camera to the target event's position over 500 ms and keeps the current zoom; invoke
 * suspends while the animation runs.
 */
package com.syletro.eventmap.maps

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import eventmap.ui.EventItem

class MoveCameraToEvent(
    private val cameraController: CameraPositionState,
    private val target: EventItem
) {
    suspend operator fun invoke() = cameraController.animate(
        CameraUpdateFactory.newLatLng(
            target.position
        ),
        500
    )
}
