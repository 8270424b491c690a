package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import app.datetime.EventTracker
import com.syletro.core.model.GetChannelPage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The channel pages of the home tab: a page's blocks, read through [api] on [dispatcher]. */
class ChannelRepository(
    application: Application,
    val api: SyletroApi,
    tracker: EventTracker,
    val dispatcher: CoroutineDispatcher,
) : ValueWrapper(application, 8) {
    val logger = tracker.logger

    suspend fun getChannelPage(channelId: String, channelKey: String, pageNumber: Int): GetChannelPage? =
        withContext(dispatcher) { ChannelPageLambda(channelId, channelKey, pageNumber, this@ChannelRepository)() }
}
