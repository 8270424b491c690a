/*
 * Suspend lambda that first hides the bottom sheet and waits for that to finish. It then animates
 * the camera over 500 ms to the latitude and longitude held in the UI state.
 */
package com.syletro.eventmap.maps

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import eventmap.ui.MapEventUiState
import kotlinx.coroutines.CoroutineScope

internal class HideSheetAndMoveCameraLambda(
  private val sheetState: ModalBottomSheetState,
  private val uiState: State<MapEventUiState>,
  private val cameraPositionState: CameraPositionState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    sheetState.hide()
    // The state is read only after hide returns, so it reflects any values set during the hide. If
    // either coordinate is null, the camera does not move.
    val latitude = uiState.value.currentLatitude
    if (latitude != null) {
      val longitude = uiState.value.currentLongitude
      if (longitude != null) {
        val element = CameraUpdateFactory.newLatLng(LatLng(latitude.toDouble(), longitude.toDouble()))
        cameraPositionState.animate(element, 500)
      }
    }
  }
}
