package app.account

import app.account2.ResourceFetcher
import app.coroutines.CoroutineLauncher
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
        val response = CoroutineLauncher.execute(
            apiService = api.apiService,
            lambda = ResetPasswordLambda(
                auth = params.authId,
                newPwd = params.newPwd,
                authRepository = api
            )
        )

        return if (response?.isSuccess == true) {
            Resource.success(true)
        } else {
            // A null response falls back to code 0, which lands in the generic branch. Only 120 is
            // passed on as its own message, so callers can tell it apart.
            val errorCode = response?.statusCode ?: 0
            when (errorCode) {
                120 -> Resource.error(message = "120")
                else -> Resource.error(null, "")
            }
        }
    }
}
