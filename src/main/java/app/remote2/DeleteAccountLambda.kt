/*
 * Sends an account-deletion request for the given credentials, returning the server's body, or
 * null after logging any exception.
 */
package app.remote2

import com.syletro.core.service.RequestDeleteAccount
import com.syletro.core.service.ResponseDeleteAccount
import app.logging.AppLogger

suspend fun AccountRepository.DeleteAccountLambda(email: String, password: String) : ResponseDeleteAccount? {
    try {
        // Both the email and the password pass through fieldEncoder before being sent.
        val r = api.deleteAccount(RequestDeleteAccount(fieldEncoder.encode(email), fieldEncoder.encode(password))).body()
        return r
    }catch (self:Exception){
        AppLogger.logError(self.toString())
    }
    return null
}
