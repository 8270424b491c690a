/*
 * Holds ranking calls on a SyletroApi. Each method awaits one request and returns the typed body,
 * or null after logging any exception.
 */
package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import coroutines.CoroutineContextHolder
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.service.GetRankingEventRequest
import com.syletro.core.service.ResponseGetRankingOrg
import com.syletro.core.service.ResponseRankingEventEvent

class RankingRepository(application: Application, val api: SyletroApi, val source: CoroutineContextHolder) : ValueWrapper(application, 8) {
    suspend fun fetchRankingOrg(): ResponseGetRankingOrg? {
        return try {
            val response = api.getRankingOrg()
            // Unlike fetchRankingEvent, the body is cast directly, without ResponseParser and
            // without logging it. A body of another type throws ClassCastException, which the
            // catch turns into null.
            response.body() as ResponseGetRankingOrg?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }

    suspend fun fetchRankingEvent(rankingEventId: Int): ResponseRankingEventEvent? {
        return try {
            val response = api.getRankingEvent(GetRankingEventRequest(rankingEventId))
            AppLogger.logInfo(response.body())
            ResponseParser.parse(response.body()) as ResponseRankingEventEvent?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
