/*
 * Fetches the list of full-screen ads for the home popup slot through the injected API. Any thrown
 * exception becomes a logged error and a null result.
 */
package app.remote2

import android.app.Application
import app.api.ApiService
import app.base.ValueWrapper
import app.datetime.AppPreferences
import app.logging.AppLogger
import com.syletro.core.service.RequestFullScreenADList
import com.syletro.core.service.ResponseFullScreenADList
import kotlinx.coroutines.CoroutineDispatcher

class AdRepository(
    application: Application,
    val api: ApiService,
    private val appInfoProvider: AppPreferences,
    val ioDispatcher: CoroutineDispatcher
) : ValueWrapper(application) {
    suspend fun getHomePopupAds(): ResponseFullScreenADList? {
        var response: ResponseFullScreenADList? = null
        try {
            // The fixed string is the only input to the request, so every call asks for the same
            // list.
            val request = RequestFullScreenADList("HomePopupAds")
            response = api.getFullScreenADList(request).body()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return response
    }
}
