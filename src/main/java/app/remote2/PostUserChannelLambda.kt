/*
 * Requests the user's channel items, logs the raw body with a postUserChannel label, and returns
 * the parsed body as ResponseUserChannel, or null after logging when anything throws.
 */
package app.remote2

import app.api.SyletroApi
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.service.ResponseUserChannel

class PostUserChannelLambda(private val syletroService: SyletroApi) {

    suspend operator fun invoke(): ResponseUserChannel? {
        return try {
            val response = syletroService.getUserChannelItems()
            AppLogger.logInfo("postUserChannel :${response.body()}")
            ResponseParser.parse(response.body()) as ResponseUserChannel?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
