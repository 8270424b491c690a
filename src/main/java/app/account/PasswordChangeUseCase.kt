/*
 * Sends a new password for an auth id to the account API and maps the reply to Resource<Boolean>;
 * unlike the email change, nothing is stored locally.
 */
package app.account

import app.account2.ResourceFetcher
import kotlinx.coroutines.withContext
import app.remote2.AccountRepository
import app.remote2.ResetPasswordLambda
import com.syletro.core.model.Resource

class PasswordChangeUseCase(
    private val api: AccountRepository
) : ResourceFetcher<PasswordChangeParams, Boolean>() {

    override suspend fun doFetch(param: PasswordChangeParams): Resource<Boolean> {
        return changePassword(param)
    }

    /**
     * 重設密碼到 API
     */
    private suspend fun changePassword(params: PasswordChangeParams): Resource<Boolean> {
        // The remote call runs inside withContext with api.dispatcher.
        val response = withContext(api.dispatcher) { api.ResetPasswordLambda(params.authId, params.newPwd) }

        return if (response?.isSuccess == true) {
            Resource.success(true)
        } else {
            // A null response yields code 0; only 120 passes through as the message, and other
            // codes give an empty one.
            val errorCode = response?.statusCode ?: 0
            when (errorCode) {
                120 -> Resource.error(null, "120")
                else -> Resource.error(null, "")
            }
        }
    }
}
