/*
 * Checks a verification code for an account. The account is encoded with the repository's
 * fieldEncoder and paired with the code in a RequestVerifyCode. The raw body is returned, or null
 * after any exception is logged.
 */
package app.remote2

import app.logging.AppLogger
import com.syletro.core.service.RequestVerifyCode
import com.syletro.core.service.ResponseVerifyCode

class VerifyCodeSuspendLambda(
    private val account: String,
    private val code: String,
    private val repository: AccountRepository
) {
    suspend operator fun invoke(): ResponseVerifyCode? {
        try {
            val encode = repository.fieldEncoder.encode(account)
            val request = RequestVerifyCode(encode, code)
            // The body is returned without ResponseParser and without a status check.
            return repository.api.verifyCode(request).body()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
