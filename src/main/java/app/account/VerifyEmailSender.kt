/*
 * Calls sendVerifyCode with the email and verify type on the account service's dispatcher, and
 * maps the reply to a Boolean Resource.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.AccountRepository
import app.remote2.sendVerifyCode
import com.syletro.core.model.Resource
import kotlinx.coroutines.withContext

class VerifyEmailSender(private val service: AccountRepository) :
    ResourceFetcher<VerifyEmailParams, Boolean>() {
    override suspend fun doFetch(param: VerifyEmailParams): Resource<Boolean> =
        send(param!!)

    suspend fun send(params: VerifyEmailParams): Resource<Boolean> =
        when (val response = withContext(service.dispatcher) { service.sendVerifyCode(params.email, params.verifyType) }) {
            null -> Resource.error(null, "")
            else -> when (response.isSuccess) {
                // This branch is reached only when isSuccess is true, so success always carries
                // true.
                true -> Resource.success(response.isSuccess)
                false -> when (response.statusCode) {
                    // Only a failed reply with code 123 keeps its code, as the message "123".
                    123 -> Resource.error(null, "123")
                    else -> Resource.error(null, "")
                }
            }
        }
}
