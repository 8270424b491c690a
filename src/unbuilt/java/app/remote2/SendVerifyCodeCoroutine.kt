package app.remote2

import app.logging.AppLogger
import app.crypto.FieldEncoder
import com.syletro.core.model.SimpleResponse
import com.syletro.core.service.RequestSendVerifyCode

suspend fun AccountRepository.sendVerifyCode(phone: String, purpose: String): SimpleResponse? {
    try {
        // Only the phone number goes through FieldEncoder; purpose is sent unchanged.
        val response = service.sendVerifyCode(
            RequestSendVerifyCode(
                FieldEncoder.encode(phone),
                purpose
            )
        )
        return response.b as SimpleResponse?
    } catch (e: Exception) {
        AppLogger.logError(e.toString())
        return null
    }
}
