/*
 * Builds a MapState for the given map and context and stores it in the shared state, replacing any
 * earlier one.
 */
package app.eventmap

import android.content.Context
import androidx.compose.runtime.MutableState
import app.maps.bridge.GoogleMapProxy
import clustering.MapState

class MapItemCreator(
    private val state: MutableState<MapState?>,
    private val context: Context
) {
    fun create(map: GoogleMapProxy) {
        state.value = MapState(context, map)
    }
}
