package app.remote3

import com.syletro.core.model.QuestionAggregatorViewMode
import com.syletro.core.service.RequestGetAllQuestion
import app.logging.AppLogger
import kotlinx.coroutines.CoroutineScope

internal class QuestionListRequest(
    private val activityId: String,
    private val userId: String,
    private val idNumber: String?,
    private val sortMode: Int,
    private val repository: RemoteApi
) : suspend (CoroutineScope) -> List<QuestionAggregatorViewMode>? {


    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke(): List<QuestionAggregatorViewMode>? {
        try {
            val requestBody = RequestGetAllQuestion(
                roomIdTypeValue = activityId,
                eventOrderTicketIdNumber = userId,
                idNumber = idNumber,
                limit = if (sortMode == 0) 100 else 20 // 熱門排序取100筆，否則取20筆
            )
            // sortMode 0 picks the hot endpoint with 100 per page; any other value, e.g. 1, picks
            // the time endpoint with 20.
            val url = if (sortMode == 0) {
                "${repository.config.baseUrl}question/hot"
            } else {
                "${repository.config.baseUrl}question/time"
            }
            val response = repository.api.getAllQuestion(url, requestBody)
            AppLogger.logInfo(response.body())
            // A failed status and a thrown exception both give null, so callers cannot tell them
            // apart.
            return if (response.isSuccessful) response.body() else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
