package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.FollowEventRequest
import com.syletro.core.service.RequestGetFollowWallEventList
import com.syletro.core.service.ResponseGetFollowWallEventList
import kotlinx.coroutines.CoroutineDispatcher

/** The likes tab's wall: events of the followed organizers, page by page after [compareId]; follow toggles. */
class CollectionWallRepository(
    application: Application,
    private val api: SyletroApi,
    val dispatcher: CoroutineDispatcher,
) : ValueWrapper(application, 8) {

    /** A failed call or body is logged and gives null. */
    suspend fun fetchFollowWallEvents(compareId: String): ResponseGetFollowWallEventList? =
        try {
            ResponseParser.parse(api.getFollowWallEventList(RequestGetFollowWallEventList(compareId)).body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }

    suspend fun followEvent(eventId: String, isFollow: Boolean): SimpleResponse? =
        try {
            ResponseParser.parse(api.followEvent(FollowEventRequest(eventId, isFollow)).body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
}
