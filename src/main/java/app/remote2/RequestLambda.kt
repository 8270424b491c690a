/*
 * Checks the login link with the server, returning its body, or null after logging any exception.
 */
package app.remote2

import com.syletro.core.model.SimpleResponse
import app.logging.AppLogger

suspend fun AccountRepository.RequestLambda() : SimpleResponse? {
    try {
         return api.checkLoginLink().body()
    }catch (self:Exception){
        AppLogger.logError(self.toString())
    }
    return null
}
