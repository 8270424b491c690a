/*
 * Submits an email and verification code through VerifyCodeSuspendLambda on the account service's
 * dispatcher. On success it returns the reply's authIdNumber.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.AccountRepository
import app.remote2.VerifyCodeSuspendLambda
import com.syletro.core.model.Resource
import kotlinx.coroutines.withContext

class VerifyCodeChecker(private val service: AccountRepository) :
    ResourceFetcher<VerifyCodeParams, String>() {
    override suspend fun doFetch(param: VerifyCodeParams): Resource<String> =
        verifyCode(param!!)

    suspend fun verifyCode(params: VerifyCodeParams): Resource<String> =
        when (val response = withContext(service.dispatcher) { VerifyCodeSuspendLambda(params.email, params.verifyCode, service)() }) {
            null -> Resource.error(null, "")
            else -> when (response.statusCode) {
                // Codes 121 and 122 are checked before isSuccess and passed back as the message
                // text, so code 121 gives "121". Other failures carry no code.
                121, 122 -> Resource.error(null, response.statusCode.toString())
                else -> when (response.isSuccess) {
                    true -> Resource.success(response.authIdNumber)
                    false -> Resource.error(null, "")
                }

            }
        }
}
