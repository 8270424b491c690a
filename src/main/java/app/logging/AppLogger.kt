package app.logging

import android.util.Log

/** The app's log: everything goes to logcat under one tag. */
object AppLogger {
    private const val TAG = "App"

    @JvmStatic
    fun logInfo(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: Any?) {
        Log.e(TAG, message.toString())
    }
}
