package app.remote2

import app.logging.AppLogger
import app.crypto.FieldEncoder
import com.syletro.core.service.RequestCheckBeforeDelete
import com.syletro.core.service.ResponseCheckBeforeDelete

suspend fun AccountRepository.checkBeforeDelete(userId: String): ResponseCheckBeforeDelete? {
    try {
        // Only the user id is encoded; a failed call or cast is logged and yields null.
        val resp = service.checkBeforeDelete(RequestCheckBeforeDelete(FieldEncoder.encode(userId)))
        return resp.b as ResponseCheckBeforeDelete?
    } catch (e: Exception) {
        AppLogger.logError(e.toString())
        return null
    }
}
