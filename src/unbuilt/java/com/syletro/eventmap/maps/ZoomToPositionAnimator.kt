/*
 * Animates the camera over 500 ms to center on the marker's position while zooming in one level,
 * so zoom 12 becomes 13.
 */
package com.syletro.eventmap.maps

import bb.a_2
import com.google.android.gms.maps.CameraUpdateFactory
import eventmap.ui.CameraPositionState

class ZoomToPositionAnimator(
    private val cameraController: CameraPositionState,
    private val marker: a_2
) {
    suspend operator fun invoke() {
        val position = marker.position
        val currentZoom = cameraController.position.zoom
        val zoom = currentZoom + 1
        cameraController.animate(CameraUpdateFactory.newLatLngZoom(position, zoom), 500)
    }
}
