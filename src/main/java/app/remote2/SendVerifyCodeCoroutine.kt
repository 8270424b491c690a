/*
 * Sends a verification-code request through an AccountRepository extension, pairing the encoded
 * phone with the purpose, and returns null after logging any failure.
 */
package app.remote2

import app.logging.AppLogger
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.RequestSendVerifyCode

suspend fun AccountRepository.sendVerifyCode(phone: String, purpose: String): SimpleResponse? {
    try {
        val response = api.sendVerifyCode(
            RequestSendVerifyCode(
                fieldEncoder.encode(phone),
                purpose
            )
        )
        return response.body()
    } catch (e: Exception) {
        AppLogger.logError(e.toString())
        return null
    }
}
