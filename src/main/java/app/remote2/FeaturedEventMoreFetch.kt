/*
 * Fetches one page of a featured event's extra items from the API, logging the raw body and
 * returning null whenever the call, parsing or cast throws.
 */
package app.remote2

import app.api.SyletroApi
import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.FeatureMore
import com.syletro.core.service.GetFeaturedEventMoreRequest

class FeaturedEventMoreFetch(
    private val eventId: String,
    private val featuredEvent: String,
    private val pageId: Int,
    private val sort: String,
    private val syletroService: SyletroApi
) {

    suspend operator fun invoke(): FeatureMore? {
        return try {
            val body =
                GetFeaturedEventMoreRequest(eventId, featuredEvent, pageId, false, sort)
            val response = syletroService.getFeaturedEventMore(body)
            AppLogger.logInfo(response.body())
            // A null parsed body gives null, while a body of another type throws
            // ClassCastException, which the catch below turns into null.
            ResponseParser.parse(response.body()) as FeatureMore?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
