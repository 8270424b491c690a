/*
 * Fetches one page of a channel through the ChannelRepository's api, logging the request and raw
 * body, and returns the body parsed as GetChannelPage.
 */
package app.remote2

import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.GetChannelPage
import com.syletro.core.service.GetChannelPageRequest

class ChannelPageLambda(
    private val channelId: String,
    private val channelKey: String,
    private val pageNumber: Int,
    private val owner: ChannelRepository
) {

    suspend operator fun invoke(): GetChannelPage? {
        return try {
            val request = GetChannelPageRequest(channelId, channelKey, pageNumber)
            owner.logger.log("fetchChannel$request")
            val response = owner.api.getChannelPage(request)
            AppLogger.logInfo(response.body())
            // Any exception from the call, the parser or the cast is caught and turned into null,
            // so callers get null for every failure.
            ResponseParser.parse(response.body()) as GetChannelPage?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
