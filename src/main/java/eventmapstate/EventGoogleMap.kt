/*
 * Draws the events map with maps-compose. The caller owns the camera state, the marker list and
 * the selection; this function only renders them and reports clicks back through the callbacks.
 */
package eventmapstate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.clustering.Clustering
import eventmap.ui.EventItem
import eventmap.ui.MapEventData

/**
 * The map of the events screen (maps-compose): the events as clustered markers, the selected
 * event's marker (closing its window drops the selection), and the searched circle (radius in metres) around the searched centre.
 */
@Composable
fun EventGoogleMap(
    radius: Float?,
    selectedItem: EventItem?,
    markerState: MarkerState?,
    height: Dp,
    cameraPositionState: CameraPositionState,
    markers: List<EventItem>,
    target: LatLng?,
    onMapClick: () -> Unit,
    onMarkerClick: (MapEventData) -> Unit,
    onSelectionClosed: () -> Unit,
) {
    // The clicked LatLng is dropped; callers learn only that the map was tapped.
    GoogleMap(
        modifier = Modifier.fillMaxWidth().height(height),
        cameraPositionState = cameraPositionState,
        onMapClick = { onMapClick() },
    ) {
        // The circle needs both centre and radius; either being null hides it.
        if (target != null && radius != null) {
            // Fill and stroke share one RGB, and the fill has a lower alpha byte, so the area
            // shows as a faint tint inside its outline.
            Circle(center = target, radius = radius.toDouble(), fillColor = Color(0x1A2F80ED), strokeColor = Color(0xFF2F80ED))
        }
        // Returning true marks the cluster-item click as handled, so the library's default
        // handling doesn't run.
        Clustering(items = markers, onClusterItemClick = { onMarkerClick(it.data); true })
        // The selected marker is drawn apart from the clusters and only when both selection and
        // marker state are present.
        if (selectedItem != null && markerState != null) Marker(state = markerState, title = selectedItem.title, onInfoWindowClose = { onSelectionClosed() })
    }
}
