/*
 * Posts a new question's text for a user in an activity and logs the reply. Invoking returns the
 * body on success and null otherwise. Exceptions are caught and logged, not thrown.
 */
package app.remote3

import com.syletro.core.service.RequestQuestionAggregator
import app.logging.AppLogger

internal class SendQuestionRequest(
    private val activityId: String,
    private val userId: String,
    private val content: String,
    private val repository: RemoteApi
) {
    suspend operator fun invoke(): Any? {
        try {
            // The content is sent as given. No empty or length check is made before the request.
            val requestBody = RequestQuestionAggregator(
                roomIdTypeValue = activityId,
                eventOrderTicketIdNumber = userId,
                content = content
            )
            val url = "${repository.config.baseUrl}question/sendquestion"
            val response = repository.api.questionAggregator(url, requestBody)
            AppLogger.logInfo(response.body())
            return if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
