package app.network

import app.logging.AppLogger
import com.syletro.core.model.BaseResponse
import com.syletro.core.model.OldBaseResponse

/**
 * Reads the body of a backend reply. The body comes back as it is, also when the backend says the
 * call failed (isSuccess false): callers read statusCode to tell the reasons apart. A failed reply
 * is logged with its status code.
 */
object ResponseParser {
    @JvmStatic
    fun <T> parse(body: T?): T? {
        when (body) {
            is BaseResponse -> if (!body.isSuccess) AppLogger.logError("request failed, status ${body.statusCode}")
            is OldBaseResponse -> if (!body.IsSuccess) AppLogger.logError("request failed, status ${body.statusCode}")
        }
        return body
    }
}
