/*
 * Fetches one page of a vote's list with a call that has no request body. The vote id, page index
 * and page size all go into the URL path.
 */
package app.remote3

import app.logging.AppLogger

internal class VoteListRequest(
    private val repository: VoteRepository,
    private val voteId: String,
    private val pageIndex: String,
    private val pageSize: String
) {


    suspend operator fun invoke(): Any? {
        try {
            // The values are joined in as they are. For example, "v1", "2" and "10" give the base
            // URL plus vote/list/v1/2/10.
            val url =
                "${repository.config.baseUrl}vote/list/${voteId}/${pageIndex}/${pageSize}"
            val response = repository.api.getVoteList(url)
            AppLogger.logInfo(response.body())
            return if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
    return null
    }
}
