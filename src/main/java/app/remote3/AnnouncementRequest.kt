/*
 * Sends the activity id, user id and token to the announcement list endpoint. Invoking returns the
 * response body on success and null otherwise.
 */
package app.remote3

import com.syletro.core.service.RequestAnnouncement
import app.logging.AppLogger

internal class AnnouncementRequest(
    private val activityId: String,
    private val userId: String,
    private val token: String,
    private val repository: OnlineRoomRepository
) {


    suspend operator fun invoke(): Any? {
        try {
            val requestBody = RequestAnnouncement(activityId, userId, token)
            val url = "${repository.config.baseUrl}OnlineRoom/Announcement/List"
            val response = repository.api.updateOnlineRoomAnnouncement(url, requestBody)
            return if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        // This is reached only after an exception has been caught and logged, so callers get null
        // for both failures and non-success responses.
        return null

    }
}
