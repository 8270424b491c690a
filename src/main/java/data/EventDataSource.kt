package data

import app.remote2.RankingRepository
import com.syletro.core.model.GridEventData

/** The ranking page's ranked events: ranking 1 of v1/channel/GetRankingEvent, a failure when the request fails. */
class EventDataSource(private val repository: RankingRepository) {
    suspend fun getRankingEvents(): Result<List<GridEventData>> {
        val response = repository.fetchRankingEvent(1)
        return if (response?.isSuccess == true) Result.success(response.dataList)
        else Result.failure(IllegalStateException("ranking events failed: ${response?.statusCode}"))
    }
}
