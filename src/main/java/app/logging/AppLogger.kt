package app.logging

import android.util.Log

/** The app's log: responses and info at INFO, failures at ERROR, details at DEBUG. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic fun debug(message: Any?) { Log.d(TAG, message.toString()) }
    @JvmStatic fun info(message: Any?) { Log.i(TAG, message.toString()) }
    @JvmStatic fun error(message: Any?) { Log.e(TAG, message.toString()) }
    @JvmStatic fun log(message: Any?) = debug(message)
    @JvmStatic fun logInfo(message: Any?) = info(message)
    @JvmStatic fun logResponse(message: Any?) = info(message)
    @JvmStatic fun logError(message: Any?) = error(message)
}
