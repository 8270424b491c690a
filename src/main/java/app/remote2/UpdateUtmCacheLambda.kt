/*
 * Posts a UTM cache update to the tracking service, using the session's web token as an oauthToken
 * header. It then stores the returned utmToken in the session's deviceName. Exceptions are logged
 * and swallowed, so callers get no result.
 */
package app.remote2

import app.logging.AppLogger
import com.syletro.core.model.UtmCacheResponse
import com.syletro.core.service.RequestUpdateUTMCache

class UpdateUtmCacheLambda(
    private val cacheStore: UtmCacheStore,
    private val utmCategory: String,
    private val utmSubject: String,
) {

    suspend operator fun invoke() {
        try {
            val analyticsService = cacheStore.utmService
            val appSession = cacheStore.session
            val header = HEADER_PREFIX + appSession.webToken + HEADER_SUFFIX
            val utmCache = RequestUpdateUTMCache(
                utmCategory,
                "Event",
                utmSubject,
                appSession.deviceName,
            )
            val response = analyticsService.utmCache(header, CONTENT_TYPE, utmCache)
            AppLogger.logInfo(response.body())
            // A null body or a null utmToken sets deviceName to an empty string, so the next
            // update sends an empty value in that request field.
            appSession.deviceName = (response.body() as UtmCacheResponse?)?.utmToken ?: ""
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    }

    private companion object {
        const val HEADER_PREFIX = "oauthToken=\""
        const val HEADER_SUFFIX = "\""
        const val CONTENT_TYPE = "application/json"
    }
}
