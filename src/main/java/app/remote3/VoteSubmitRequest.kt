/*
 * Submits the chosen option ids for a user in an activity. Invoking returns true on a successful
 * response. It returns null for both non-success responses and exceptions, and never returns
 * false.
 */
package app.remote3

import com.syletro.core.service.RequestVote
import app.logging.AppLogger

internal class VoteSubmitRequest(
    private val repository: VoteRepository,
    private val activityId: String,
    private val userId: String,
    private val optionIds: MutableList<Int>
) {


    suspend operator fun invoke(): Boolean? {
        try {
            val url = "${repository.config.baseUrl}vote"
            val requestBody = RequestVote(activityId, userId, optionIds)
            val response =
                repository.api.vote(url, requestBody)
            AppLogger.logInfo(response.body())
            return if (response.isSuccessful) true else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            return null
        }
    }
}
