/*
 * Asks the server for one user's question likes in an activity. Invoking wraps both ids in a
 * request body, posts it, logs the reply and returns the body on success; any failure gives null.
 */
package app.remote3

import com.syletro.core.service.RequestQuestionPersonalLike
import app.logging.AppLogger

internal class PersonalLikesRequest(
    private val activityId: String,
    private val userId: String,
    private val repository: RemoteApi
) {


    suspend operator fun invoke(): Any? {
        try {
            val requestBody = RequestQuestionPersonalLike(
                roomIdTypeValue = activityId,
                eventOrderTicketIdNumber = userId
            )
            val url = "${repository.config.baseUrl}question/getpersonallikes"
            val response = repository.api.questionPersonalLike(url, requestBody)
            // The body is logged before the success check, so non-success replies are logged too.
            AppLogger.logInfo(response.body())
            return if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
