/*
 * Loads thank-you page info for a page id through a SyletroApi, returning the body cast to
 * ResponseThankYouPageInfo, or null on any exception.
 */
package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.base.ValueWrapper
import app.logging.AppLogger
import com.syletro.core.service.ResponseThankYouPageInfo

class ThankYouPageRepository(application: Application, val api: SyletroApi) : ValueWrapper(application, 8) {
    suspend fun fetchThankYouPageInfo(pageId: String?): ResponseThankYouPageInfo? {
        return try {
            // A null pageId throws at !! before any request is made and is caught, so it also
            // returns null.
            api.thankYouPage(pageId!!).body() as ResponseThankYouPageInfo?
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
            null
        }
    }
}
