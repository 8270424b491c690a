/*
 * Handles picking a date range on the map. It logs the click. When the range differs from the
 * current one, it either stores the range in the view model and re-centres with vm.moveCamera, or
 * turns search off when there is no network. In every case it then hides the bottom sheet and, if
 * an item is selected, animates the camera back to that item.
 */
package com.syletro.eventmap.maps

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.ui.util.ContextUtils
import com.syletro.eventmap.MapVM
import kotlinx.coroutines.CoroutineScope
import com.google.maps.android.compose.CameraPositionState as i_2
import com.google.android.gms.maps.CameraUpdateFactory
import kotlinx.coroutines.launch
import eventmap.ui.MapEventUiState

class MapSearchParams(private val tracker: AnalyticsTracker, private val context: Context, private val vm: MapVM, private val scope: CoroutineScope, private val uiState: State<MapEventUiState>, private val searchEnabled: MutableState<Boolean>, private val sheetState: ModalBottomSheetState, private val cameraController: i_2) : (Pair<String, String>) -> Unit {

    override fun invoke(pair: Pair<String, String>) {
        // Only pair.second is mapped to the analytics Info value, and any key outside the six
        // listed logs an empty string.
        tracker.logEvent("click", bundleOf( "Where" to "map", "Element" to "time_filter", "Info" to when (pair.second) {
            "Today" -> "today"
            "Tomorrow" -> "tomorrow"
            "ThisWeekEnd" -> "this_weekend"
            "NextWeekend" -> "next_weekend"
            "ThisWeek" -> "this_week"
            "NextWeek" -> "next_week"
            else -> ""
        }))
        if (uiState.value.dateRange != pair) {
            if (ContextUtils.isNetworkAvailable(context)) {
                vm.updateState(
                    clearSnippet = false,
                    dateRange = pair
                )
                // vm.moveCamera runs only when latitude, longitude and halfRadius are all known;
                // otherwise the new range is stored without moving the camera.
                if (uiState.value.currentLatitude != null
                    && uiState.value.currentLongitude != null
                    && uiState.value.halfRadius != null
                ) {
                    vm.moveCamera(
                        uiState.value.currentLatitude!!.toFloat(),
                        uiState.value.currentLongitude!!.toFloat(),
                        uiState.value.halfRadius!!.toFloat()
                    )
                }
            } else {
                searchEnabled.value = false
            }
        }
        // This runs even when the range is unchanged or the device is offline. The selection is
        // read after hide() finishes, and the camera move lasts 500ms.
        scope.launch {
            sheetState.hide()
            if (uiState.value.selectedItem != null) {
                cameraController.animate(
                    CameraUpdateFactory.newLatLng(
                        uiState.value.selectedItem!!.position
                    ), 500
                )
            }
        }
    }
}
