/*
 * Turns snapshot-state reads of the cluster source into a flow and feeds each value into the map
 * state; run suspends while collecting.
 */
package app.eventmap

import androidx.compose.runtime.snapshotFlow
import clustering.MapState
import com.syletro.eventmap.maps.StateValueGetter
import mapsource.ClusterSource

class ClusterFlowCollector(
    private val source: ClusterSource,
    private val state: MapState
) {
    suspend fun run() {
        snapshotFlow(StateValueGetter(source, 1)).collect(MapStateCollector(state, 0))
    }
}
