/*
 * Runs a grid event search through the RankingRepository's api. It copies each constructor value
 * into one field of a SearchGridEventRequest, logs the raw body and returns it parsed as
 * ResponseSearchGridEvent.
 */
package app.remote2

import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.service.ResponseSearchGridEvent
import com.syletro.core.service.SearchGridEventRequest

class SearchGridEventLambda(
    private val repository: RankingRepository,
    private val gridId: Int,
    private val tags: ArrayList<String>,
    private val country: ArrayList<String>,
    private val startIndex: Int,
    private val pageSize: Int,
    private val searchName: String
) {

    suspend operator fun invoke(): ResponseSearchGridEvent? {
        return try {
            val response = repository.api.searchGridEvent(
                SearchGridEventRequest(
                    SearchType = gridId,
                    EventCategoryList = tags,
                    CityList = country,
                    SortBy = startIndex,
                    SortType = pageSize,
                    CompareID = searchName
                )
            )
            AppLogger.logInfo(response.body())
            // An exception from the call, the parser or the cast is logged and yields null, so a
            // null result covers every failure.
            ResponseParser.parse(response.body()) as ResponseSearchGridEvent?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
