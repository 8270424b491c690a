/*
 * Watches the camera's moving flag as a flow, drops changes that don't hold for 500 ms, and passes
 * each settled value to MapBoundsCollector.
 */
package com.syletro.eventmap.maps

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.syletro.eventmap.MapVM
import eventmap.ui.MapEventUiState
import mapcontrol.ClusterSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce

class MapStateDebounceLambda(
    private val mapController: ClusterSource,
    private val mapVM: MapVM,
    private val uiState: State<MapEventUiState>
) {
    /**
     * collect suspends until the calling scope is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 防抖 500ms 后根据地图可见区域更新按钮状态
        snapshotFlow { mapController.isMoving }
            .debounce(500)
            .collect(MapBoundsCollector(mapController, mapVM, uiState))
    }
}
