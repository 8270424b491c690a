/*
 * Requests an email change with the given email and password, sent unencoded, returning the
 * response body or null after logging failures.
 */
package app.remote2

import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.RequestModifyEmail
import app.logging.AppLogger

suspend fun AccountRepository.ModifyEmailLambda(email: String, password: String) : SimpleResponse? {
    try {
        val r = api.changeEmail(RequestModifyEmail(email, password)).body()
        return r
    }catch (self:Exception){
        AppLogger.logError(self.toString())
    }
    return null
}
