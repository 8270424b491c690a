package eventmap.ui

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/** One event of the map: where its marker stands and what its card shows. */
data class MapEventData(
    val eventId: String,
    val eventName: String,
    val cover: String,
    val markerState: LatLng,
    val startDateTime: String,
    val endDateTime: String,
    val timezone: Double,
)

/** An event as a clustering item of the map: the marker at the event's place, titled by its name. */
data class EventItem(val data: MapEventData) : ClusterItem {
    override fun getPosition(): LatLng = data.markerState
    override fun getTitle(): String = data.eventName
    override fun getSnippet(): String? = null
    override fun getZIndex(): Float? = null
}
