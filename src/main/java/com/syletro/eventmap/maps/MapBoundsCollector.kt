/*
 * Decides whether the reload button shows once the camera stops moving, by checking the visible
 * bounds against the loaded events and the user's known position, then writing the result to
 * mapVM.
 */
package com.syletro.eventmap.maps

import androidx.compose.runtime.State
import com.syletro.eventmap.MapVM
import eventmap.ui.MapEventUiState
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState as ClusterSource
import kotlinx.coroutines.flow.FlowCollector

class MapBoundsCollector(
    private val mapController: ClusterSource,
    private val mapVM: MapVM,
    private val uiState: State<MapEventUiState>
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value means the camera is still moving, so the bounds are only read after it
        // settles.
        if (value) {
            return
        }
        val projectionData = mapController.projection?.visibleRegion ?: return
        val bounds = projectionData.latLngBounds
        val currentState = uiState.value
        val inMap = currentState.allEvents.any {
            bounds.contains(it.position)
        }
        val currentLatLng = if (currentState.currentLatitude != null && currentState.currentLongitude != null)
            LatLng(currentState.currentLatitude.toDouble(), currentState.currentLongitude.toDouble())
        else null
        // With no known position the elvis gives true, so userOutOfMap stays false; only a known
        // position outside the bounds counts.
        val userOutOfMap = !(currentLatLng?.let { bounds.contains(it) } ?: true)
        val shouldShow = currentState.isGetFirstData && (userOutOfMap || !inMap) && !currentState.isEmtpy
        mapVM.updateState(isShowReloadBtn = shouldShow)
    }
}
