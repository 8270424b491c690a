/*
 * Creates a password account via AuthRepository.registerAccount and maps the reply's statusCode
 * into a Resource. On 200 the account is stored with saveAccount(it, 1), matching LoginUseCase,
 * before success is returned. Status 107 yields ERROR_EXIST_ACCOUNT, a different string from the
 * ERROR_ACCOUNT_EXIST that FacebookRegisterUseCase returns for the same status.
 */
package auth

import app.account2.AccountSessionStore
import app.datetime.AppPreferences
import app.remote2.AuthRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Account
import com.syletro.core.model.Resource

/**
 * 註冊成功後與 [LoginUseCase] 相同，儲存 [Account]。
 */
class RegisterUseCase(
    private val repository3: AuthRepository,
    sessionHeaders: SessionHeaders,
    appPreferences: AppPreferences,
) : AccountSessionStore<RegisterParams>(sessionHeaders, appPreferences) {

    override suspend fun execute(params: RegisterParams): Resource<Account> {
        val r = repository3.registerAccount(
            params.account,
            params.password,
            params.userName,
            params.phoneCountryCode,
            params.phoneNumber,
        )
        // Any other status is logged and, like a null reply, leads to the generic error.
        r?.let {
            when {
                it.statusCode == 200 -> {
                    saveAccount(it, 1)
                    return Resource.success(it)
                }
                it.statusCode == 107 ->
                    return Resource.error(null, "ERROR_EXIST_ACCOUNT")
                else -> app.base.AppHelpers.logFailedStatus(it.statusCode)
            }
        }
        return Resource.error(null, "")
    }
}
