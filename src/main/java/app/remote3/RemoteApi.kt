package app.remote3

import android.app.Application
import app.api.ApiUrls
import app.api.SyletroApi
import app.base.ValueWrapper
import com.syletro.core.service.VoteList
import com.syletro.online.vote.VoteOption
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The online room's question calls (question list, ask, likes): the request classes of this
 * package post to URLs built on [config] through [api].
 */
class RemoteApi(application: Application, val dispatcher: CoroutineDispatcher, val api: SyletroApi, val config: ApiUrls) :
    ValueWrapper(application, 8)

/** The online room's vote calls (vote list, vote), built on [config] through [api]. */
class VoteRepository(application: Application, val dispatcher: CoroutineDispatcher, val api: SyletroApi, val config: ApiUrls) :
    ValueWrapper(application, 8) {
    suspend fun getVoteList(roomIdType: String, eventId: String, ticketId: String) =
        withContext(dispatcher) { VoteListRequest(this@VoteRepository, roomIdType, eventId, ticketId)() as VoteList? }

    suspend fun submitVote(voteId: String, ticketId: String, voted: List<VoteOption>) =
        withContext(dispatcher) { VoteSubmitRequest(this@VoteRepository, voteId, ticketId, voted.mapTo(ArrayList()) { it.index })() }
}

/** The online room's announcements, built on [config] through [api]. */
class OnlineRoomRepository(application: Application, val dispatcher: CoroutineDispatcher, val api: SyletroApi, val config: ApiUrls) :
    ValueWrapper(application, 8)
