package app.remote3

import android.app.Application
import app.api.ApiUrls
import app.api.SyletroApi
import app.base.ValueWrapper
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The online room's question calls (question list, ask, likes): the request classes of this
 * package post to URLs built on [config] through [api].
 */
class RemoteApi(application: Application, val dispatcher: CoroutineDispatcher, val api: SyletroApi, val config: ApiUrls) :
    ValueWrapper(application, 8)

/** The online room's vote calls (vote list, vote), built on [config] through [api]. */
class VoteRepository(application: Application, val dispatcher: CoroutineDispatcher, val api: SyletroApi, val config: ApiUrls) :
    ValueWrapper(application, 8)

/** The online room's announcements, built on [config] through [api]. */
class OnlineRoomRepository(application: Application, val dispatcher: CoroutineDispatcher, val api: SyletroApi, val config: ApiUrls) :
    ValueWrapper(application, 8)
