/*
 * Signs in with account and password through AuthRepository.loginWithPassword and turns the
 * response status into a Resource. Statuses 108 and 111 both yield ERROR_LOGIN_FAIL, so callers
 * cannot tell them apart. Status 200 saves the account with second argument 1, as RegisterUseCase
 * does.
 */
package auth

import app.account2.AccountSessionStore
import app.datetime.AppPreferences
import app.remote2.AuthRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Account
import com.syletro.core.model.Resource

/**
 * 帳號密碼登入。
 */
class LoginUseCase(
    private val repository2: AuthRepository,
    sessionHeaders: SessionHeaders,
    appPreferences: AppPreferences,
) : AccountSessionStore<LoginParams>(sessionHeaders, appPreferences) {

    override suspend fun execute(params: LoginParams): Resource<Account> {
        val r = repository2.loginWithPassword(params.account, params.password)
        // Null responses, and other statuses that are only logged, fall through to the generic
        // error.
        r?.let {
            when {
                it.statusCode == 108 ->
                    return Resource.error(null, "ERROR_LOGIN_FAIL")
                it.statusCode == 111 ->
                    return Resource.error(null, "ERROR_LOGIN_FAIL")
                it.statusCode == 200 -> {
                    saveAccount(it, 1)
                    return Resource.success(it)
                }
                else -> app.base.AppHelpers.logFailedStatus(it.statusCode)
            }
        }
        return Resource.error(null, "")
    }
}
