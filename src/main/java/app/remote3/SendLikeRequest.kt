/*
 * Sends a like or unlike for one question in an activity. Invoking builds the body, posts it and
 * logs the reply. It returns nothing, so callers cannot tell whether the call succeeded, and
 * exceptions are only logged.
 */
package app.remote3

import com.syletro.core.service.RequestQuestionAggregatorLike
import app.logging.AppLogger

internal class SendLikeRequest(
    private val activityId: String, private val userId: String,
    private val isLike: Boolean,
    private val questionId: String,
    private val repository: RemoteApi
) {


    suspend operator fun invoke() {
        try {

            val requestBody = RequestQuestionAggregatorLike(
                roomIdTypeValue = activityId,
                eventOrderTicketIdNumber = userId,
                thumb = if (isLike) "0" else "1",
                questionAggregatorIdNumber = questionId
            )
            val url = "${repository.config.baseUrl}question/sendlike"
            // The response status is never checked here. Only the body is written to the log.
            val response = repository.api.questionAggregatorLike(url, requestBody)
            AppLogger.logInfo(response.body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    }
}
