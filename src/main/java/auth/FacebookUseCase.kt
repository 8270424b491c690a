/*
 * Logs in with a Facebook token and user id via AuthRepository.loginByAccessToken and maps the
 * Account's statusCode to a Resource. Status 200 saves the account with the second argument 2, the
 * same one FacebookRegisterUseCase uses. Status 108 becomes ERROR_ACCOUNT_NOT_EXIST.
 */
package auth

import app.account2.AccountSessionStore
import app.datetime.AppPreferences
import app.remote2.AuthRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Account
import com.syletro.core.model.Resource

/**
 * Facebook 登入。
 */
class FacebookUseCase(
    private val repository4: AuthRepository,
    sessionHeaders: SessionHeaders,
    appPreferences: AppPreferences,
) : AccountSessionStore<FacebookParams>(sessionHeaders, appPreferences) {

    override suspend fun execute(params: FacebookParams): Resource<Account> {
        val r = repository4.loginByAccessToken(params.fbAccessToken, params.fbUserId)
        // A null response skips the when and, like a logged unlisted status, ends in the generic
        // error.
        r?.let {
            when {
                it.statusCode == 200 -> {
                    saveAccount(it, 2)
                    return Resource.success(it)
                }
                it.statusCode == 108 ->
                    return Resource.error(null, "ERROR_ACCOUNT_NOT_EXIST")
                else -> app.base.AppHelpers.logFailedStatus(it.statusCode)
            }
        }
        return Resource.error(null, "")
    }
}
