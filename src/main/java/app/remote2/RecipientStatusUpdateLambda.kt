/*
 * Reports a recipient's status for an event through the UtmCacheStore's utmService as a
 * fire-and-forget call. The response is only logged, and any exception is logged and swallowed,
 * with no retry and no result for the caller.
 */
package app.remote2

import app.logging.AppLogger
import com.syletro.core.service.UpdateRecipientStatusRequest

class RecipientStatusUpdateLambda(
    private val recipientId: String?,
    private val eventId: Int,
    private val owner: UtmCacheStore
) {

    suspend operator fun invoke() {
        val request = UpdateRecipientStatusRequest(1, recipientId, eventId)
        try {
            val response = owner.utmService.sendRecipientStatus(request)
            AppLogger.logInfo(response.body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    }
}
