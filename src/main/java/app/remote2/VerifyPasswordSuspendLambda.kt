/*
 * Asks the server to verify a password for an account. The account is encoded with the
 * repository's fieldEncoder, then sent with the requested verification type. The raw response body
 * is returned, or null once any exception is logged.
 */
package app.remote2

import app.logging.AppLogger
import com.syletro.core.model.VerifyPwdType
import com.syletro.core.service.RequestVerifyPwd
import com.syletro.core.service.ResponseVerifyCode

class VerifyPasswordSuspendLambda(
    private val repository: AccountRepository,
    private val account: String,
    private val verifyPwdType: VerifyPwdType
) {
    suspend operator fun invoke(): ResponseVerifyCode? {
        try {
            val encode = repository.fieldEncoder.encode(account)
            // The request carries verifyPwdType's value property rather than the object itself.
            val verifyPwdAuth = RequestVerifyPwd(encode, verifyPwdType.value)
            return repository.api.verifyPwd(verifyPwdAuth).body()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return null
    }
}
