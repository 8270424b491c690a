/*
 * Loads an activity's questions for a user, filtered by a keyword, in one of two orders. sortMode
 * picks both the endpoint and the page size. The reply body is logged and returned on success, and
 * null is returned otherwise.
 */
package app.remote3

import com.syletro.core.service.RequestGetAllQuestion
import app.logging.AppLogger

internal class QuestionListRequest(
    private val activityId: String,
    private val userId: String,
    private val keyword: String,
    private val sortMode: Int,
    private val repository: RemoteApi
) {


    suspend operator fun invoke(): Any? {
        try {
            // The keyword is sent in the idNumber field, next to the activity and user ids.
            val requestBody = RequestGetAllQuestion(
                roomIdTypeValue = activityId,
                eventOrderTicketIdNumber = userId,
                idNumber = keyword,
                limit = if (sortMode == 0) 100 else 20 // 熱門排序取100筆，否則取20筆
            )
            // Only mode 0 goes to question/hot with a limit of 100. Any other value, for example 1
            // or -1, goes to question/time with a limit of 20.
            val url = if (sortMode == 0) {
                "${repository.config.baseUrl}question/hot"
            } else {
                "${repository.config.baseUrl}question/time"
            }
            val response = repository.api.getAllQuestion(url, requestBody)
            AppLogger.logInfo(response.body())
            return if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
