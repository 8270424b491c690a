package app.remote2

import app.logger.AppLogger
import app.parser.ResponseParser
import com.syletro.core.service.ResponseSystemAnnouncement

class SystemAnnouncementSuspendLambda(
    private val repository: AdRepository
) {
    /**
     * The raw response is logged at debug level before it is unwrapped. Any exception gives null.
     */
    suspend operator fun invoke(): ResponseSystemAnnouncement? {
        try {
            val response = repository.api.getSystemAnnouncements()
            AppLogger.debug(response.value)
            return ResponseParser.unwrapResponse(response.value)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
        return null
    }
}
