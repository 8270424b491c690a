package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.logging.AppLogger
import com.syletro.core.model.MapEvent

/** The map's events around a position (ApiService.getMapEvents); the map service's URL and key come from settings. */
class EventRepository(private val application: Application, private val api: SyletroApi) {

    /** Events within [distance] km of the position that take place between the two dates; null on any failure. */
    suspend fun fetchEventsByLocation(latitude: Float, longitude: Float, distance: Float, startDate: String, endDate: String): List<MapEvent>? {
        return try {
            val url = (System.getProperty("app.api.baseUrl") ?: "") + "map/events"
            val response = api.getMapEvents(url, System.getProperty("app.map.key") ?: "", latitude, longitude, distance, startDate, endDate)
            if (response.isSuccessful) response.body()?.events else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
