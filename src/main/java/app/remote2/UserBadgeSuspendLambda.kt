/*
 * Fetches the user's badge through the repository's API and returns the body parsed by
 * ResponseParser. Any exception is logged as an error and yields null.
 */
package app.remote2

import app.logging.AppLogger
import app.network.ResponseParser
import com.syletro.core.model.UserBadge

class UserBadgeSuspendLambda(
    private val repository: AdRepository
) {
    suspend operator fun invoke(): UserBadge? {
        try {
            val response = repository.api.getUserBadge()
            return ResponseParser.parse(response.body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
