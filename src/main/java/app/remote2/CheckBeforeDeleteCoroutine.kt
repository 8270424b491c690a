/*
 * Runs the account API's pre-delete check for one user through an AccountRepository extension,
 * returning null after logging any exception.
 */
package app.remote2

import app.logging.AppLogger
import com.syletro.core.service.RequestCheckBeforeDelete
import com.syletro.core.service.ResponseCheckBeforeDelete

suspend fun AccountRepository.checkBeforeDelete(userId: String): ResponseCheckBeforeDelete? {
    try {
        // The user id goes through fieldEncoder before it is sent.
        val resp = api.checkBeforeDelete(RequestCheckBeforeDelete(fieldEncoder.encode(userId)))
        return resp.body() as ResponseCheckBeforeDelete?
    } catch (e: Exception) {
        AppLogger.logError(e.toString())
        return null
    }
}
