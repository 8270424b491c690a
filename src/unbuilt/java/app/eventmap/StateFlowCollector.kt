/*
 * Collects snapshot-state changes of one state into the map state; run suspends while collecting.
 */
package app.eventmap

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import clustering.MapState

class StateFlowCollector(
    private val state: State<*>,
    private val mapState: MapState
) {
    suspend fun run() {
        snapshotFlow(StateReader(state, 0))
            .collect(MapStateCollector(mapState, 1))
    }
}
