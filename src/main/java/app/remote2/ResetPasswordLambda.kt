/*
 * Sends a password reset for an email, with only the password passed through fieldEncoder. Returns
 * the body, or null after logging exceptions.
 */
package app.remote2

import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.RequestResetPwd
import app.logging.AppLogger

suspend fun AccountRepository.ResetPasswordLambda(email:String, password:String) : SimpleResponse? {
    try {
        val r = api.resetPwd(RequestResetPwd(email, fieldEncoder.encode(password))).body()
        return r
    }catch (self:Exception){
        AppLogger.logError(self.toString())
    }
    return null
}
