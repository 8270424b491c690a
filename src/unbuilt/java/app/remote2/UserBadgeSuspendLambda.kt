package app.remote2

import app.logger.AppLogger
import app.parser.ResponseParser
import com.syletro.core.model.UserBadge

class UserBadgeSuspendLambda(
    private val repository: AdRepository
) {
    /**
     * Any exception in the call or in unwrapping is logged and gives null.
     */
    suspend operator fun invoke(): UserBadge? {
        try {
            val response = repository.api.getUserBadge()
            return ResponseParser.unwrapResponse(response.value)
        } catch (e: Exception) {
            AppLogger.error(e.toString())
        }
        return null
    }
}
