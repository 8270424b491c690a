/*
 * Wraps ApiService event and order calls in suspend functions that return a parsed result or null.
 * Each method catches any Exception, logs it through AppLogger and returns null, so callers cannot
 * tell a failed request from an empty answer. getEventInfo builds a full URL on every call and
 * returns the body only for a successful HTTP status. The other three pass the body to
 * ResponseParser.parse without checking the status.
 */
package app.remote2

import android.app.Application
import app.api.ApiService
import app.base.ValueWrapper
import app.datetime.AppPreferences
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.EventInfo
import com.syletro.core.model.FavoriteEventResponse
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.FollowEventRequest
import com.syletro.core.service.LastOrder

class EventRemoteSource(
    application: Application,
    private val appComponents: AppPreferences,
    private val apiService: ApiService
) : ValueWrapper(
    application,
    2 + 2 + 4
) {

    suspend fun getEventInfo(id: String): EventInfo? {
        try {
            // The host is chosen on every call, so a change to the test-server setting applies to
            // the next request; the app.api.baseUrl setting points it at one server, as ApiUrls does.
            val subUrl = System.getProperty("app.api.baseUrl")
                ?: if (appComponents.isTestServer()) "https://api-test.events.example/v3/" else "https://api.events.example/v3/"
            // For id "42" on the test server, with no system property set, the request goes to the
            // test base URL followed by events/42; the id is appended as is, with no escaping.
            val response = apiService.getEventInfo(subUrl + "events/" + id)
            if (response.isSuccessful) {
                // An unsuccessful status does not throw, so nothing is logged before the null
                // return below.
                return response.body()
            }
        } catch (ex: Exception) {
            AppLogger.logInfo(ex)
        }
        return null
    }

    suspend fun getFavoriteEvent(start: Int, limit: Int): FavoriteEventResponse? {
        try {
            val response = apiService.getUserFavoriteEvent(start, limit)
            // start and limit are passed through unchanged as the paging window.
            return ResponseParser.parse(response.body())
        } catch (ex: Exception) {
            AppLogger.logInfo(ex)
        }
        return null
    }

    suspend fun followEvent(id: String, isFollow: Boolean): SimpleResponse? {
        try {
            val request = FollowEventRequest(id, isFollow)
            return ResponseParser.parse(apiService.followEvent(request).body())
        } catch (ex: Exception) {
            AppLogger.logInfo(ex)
        }
        return null
    }

    suspend fun getLastOrder(orderId: String): LastOrder? {
        try {
            return ResponseParser.parse(apiService.getLastOrder(orderId).body())
        } catch (e: Exception) {
            // Unlike the other methods here, this logs the exception's string form as an error,
            // not the exception at info level.
            AppLogger.logError(e.toString())
        }
        return null
    }
}
