/*
 * Registers through Facebook: the token, user id and profile fields go to
 * AuthRepository.linkAccount, and the returned Account's statusCode picks the Resource. Only
 * status 200 stores the account, through the inherited saveAccount, before success is returned.
 */
package auth

import app.account2.AccountSessionStore
import app.datetime.AppPreferences
import app.remote2.AuthRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Account
import com.syletro.core.model.Resource

/**
 * 以 Facebook 帳號註冊並補填使用者資料。
 */
class FacebookRegisterUseCase(
    private val repository5: AuthRepository,
    sessionHeaders: SessionHeaders,
    appPreferences: AppPreferences,
) : AccountSessionStore<FacebookRegisterParams>(sessionHeaders, appPreferences) {

    override suspend fun execute(params: FacebookRegisterParams): Resource<Account> {
        val r = repository5.linkAccount(
            params.fbAccessToken,
            params.fbUserId,
            params.userName,
            params.email,
            params.phoneCountryCode,
            params.phoneNumber,
        )
        // The returns inside let leave execute itself, since let is inline. A null response, or an
        // unlisted status that is only logged, reaches the generic error below.
        r?.let {
            when {
                it.statusCode == 200 -> {
                    saveAccount(it, 2)
                    return Resource.success(it)
                }
                it.statusCode == 107 ->
                    return Resource.error(null, "ERROR_ACCOUNT_EXIST")
                else -> app.base.AppHelpers.logFailedStatus(it.statusCode)
            }
        }
        return Resource.error(null, "")
    }
}
