/*
 * Requests a UT token stamped with the current creation time and time zone offset, then stores it
 * in the owner's session, where ActionSetUploadLambda reads it to derive its signing key.
 */
package app.remote2

import app.datetime.DateTimeUtils
import app.logging.AppLogger
import com.syletro.core.service.GetUTActionTokenRequest
import java.util.Calendar

class UtTokenFetchLambda(private val owner: UtmCacheStore) {

    suspend operator fun invoke() {
        try {
            val now = Calendar.getInstance()
            val response = owner.utmService.getUTToken(
                GetUTActionTokenRequest(
                    DateTimeUtils.formatCreateDateTime(now),
                    DateTimeUtils.getTimeZoneOffset(now)
                )
            )
            AppLogger.logInfo(response.body())
            val body = response.body()
            // With a null body or an exception, the token already in the session is left
            // unchanged.
            if (body != null) {
                owner.session.utToken = body.UtToken
            }
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    }
}
