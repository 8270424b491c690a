/*
 * Loads the event category list from the API and returns the parsed body as ResponseEventCategory,
 * or null after logging when the request, parsing or cast throws.
 */
package app.remote2

import app.api.SyletroApi
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.service.ResponseEventCategory

class FetchEventCategoriesLambda(private val syletroService: SyletroApi) {

    suspend operator fun invoke(): ResponseEventCategory? {
        return try {
            val response = syletroService.getEventCategoryList()
            ResponseParser.parse(response.body()) as ResponseEventCategory?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
