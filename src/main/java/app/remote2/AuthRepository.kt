/*
 * Each public call puts its own fields in a claim map and hands it, with the matching API
 * function, to send, which adds the sealed app uid, signs the whole map into one JWTToken and
 * returns the reply's Account.
 */
package app.remote2

import android.app.Application
import app.api.SyletroApi
import app.crypto.FieldEncoder
import app.crypto.RequestSigner
import app.datetime.AppPreferences
import app.logging.AppLogger
import com.syletro.core.model.Account
import com.syletro.core.service.JWTToken

/**
 * The password and Facebook login and register calls: each sends its fields as a JWT signed by
 * [signer], with the app uid and the secret fields sealed by [encoder].
 */
class AuthRepository(
    val application: Application,
    val api: SyletroApi,
    val preferences: AppPreferences,
    val encoder: FieldEncoder,
    val signer: RequestSigner
) {
    private suspend fun send(call: suspend (JWTToken) -> retrofit2.Response<Account>, claims: Map<String, Any?>): Account? {
        try {
            // Uid comes first in the map sum, so a claim with the same key would replace it; a
            // non-2xx reply has no body() and gives null too.
            return call(JWTToken(signer.sign(mapOf("Uid" to encoder.encode(preferences.uuid)) + claims))).body()
        } catch (e: Exception) {
            // Any exception, whether from sealing, signing or the call, ends as a log line and
            // null.
            AppLogger.logError(e.toString())
        }
        return null
    }

    suspend fun loginWithPassword(account: String, password: String): Account? =
        send(api::accountLogin, mapOf("Account" to encoder.encode(account), "Pwd" to encoder.encode(password)))

    /**
     * Account and password go sealed; name and phone are signed as given.
     */
    suspend fun registerAccount(account: String, password: String, userName: String, phoneCountryCode: String, phoneNumber: String): Account? =
        send(api::accountRegister, mapOf("Account" to encoder.encode(account), "Pwd" to encoder.encode(password),
            "UserName" to userName, "PhoneCountryCode" to phoneCountryCode, "Phone" to phoneNumber))

    suspend fun loginByAccessToken(accessToken: String, userId: String): Account? =
        send(api::fbLogin, mapOf("AccessToken" to accessToken, "UserID" to userId))

    suspend fun linkAccount(accessToken: String, userId: String, userName: String, email: String, phoneCountryCode: String, phoneNumber: String): Account? =
        send(api::fbRegister, mapOf("AccessToken" to accessToken, "UserID" to userId, "UserName" to userName,
            "Email" to encoder.encode(email), "PhoneCountryCode" to phoneCountryCode, "Phone" to phoneNumber))
}
