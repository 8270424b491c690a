/*
 * Fetches the system announcement through the repository's API, logs the raw body, and returns it
 * parsed by ResponseParser. Any exception is logged as an error and gives null.
 */
package app.remote2

import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.service.ResponseSystemAnnouncement

class SystemAnnouncementSuspendLambda(
    private val repository: AdRepository
) {
    suspend operator fun invoke(): ResponseSystemAnnouncement? {
        try {
            val response = repository.api.getSystemAnnouncement()
            AppLogger.logInfo(response.body())
            return ResponseParser.parse(response.body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
