/*
 * Asks the account API to change an auth id's email and maps the reply to Resource<Boolean>,
 * saving the new email locally on success.
 */
package app.account

import app.account2.ResourceFetcher
import app.datetime.AppPreferences
import coroutine.CoroutineLauncher
import app.remote2.AccountRepository
import app.remote2.ModifyEmailLambda
import com.syletro.core.model.Resource

class EmailChangeUseCase(
    private val api: AccountRepository,
    private val prefs: AppPreferences
) : ResourceFetcher<EmailChangeParams, Boolean>() {

    override suspend fun doFetch(param: EmailChangeParams): Resource<Boolean> {
        return changeEmail(param)
    }

    /**
     * 變更 Email
     */
    private suspend fun changeEmail(params: EmailChangeParams): Resource<Boolean> {
        val response = CoroutineLauncher.withContext(api.dispatcher) {
            api.ModifyEmailLambda(params.authId, params.newEmail)
        }

        // A null response counts as failure, and the local write happens only after success.
        return if (response?.isSuccess == true) {
            // ✅ 更新本地儲存
            prefs.prefStore.putString("APP_USER_EMAIL", params.newEmail)
            Resource.success(true)
        } else {
            // A null response gives code 0; only 107 is passed on as the error message, and every
            // other code yields an empty one.
            val errorCode = response?.statusCode ?: 0
            when (errorCode) {
                107 -> Resource.error(null, "107")
                else -> Resource.error(null, "")
            }
        }
    }
}
