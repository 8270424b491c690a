/*
 * Creates a ClusterUpdater for the given map from the map state and three observed states, then
 * publishes it through the target state. Other code reads the updater from target. run then
 * suspends indefinitely so the scope passed in stays active until cancellation.
 */
package app.eventmap

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.maps.bridge.GoogleMapProxy
import async.Delay
import async.WorkScope
import clustering.MapState

class MapOverlayUpdater(
    private val context: Context,
    private val mapState: MapState,
    private val primaryState: State<*>,
    private val secondaryState: State<*>,
    private val tertiaryState: State<*>,
    private val target: MutableState<ClusterUpdater?>
) {
    suspend fun run(scope: WorkScope, map: GoogleMapProxy) {
        target.value = ClusterUpdater(context, scope, map, mapState, primaryState, secondaryState, tertiaryState)
        // Keeps the updater alive until this coroutine is cancelled
        Delay.awaitForever()
    }
}
