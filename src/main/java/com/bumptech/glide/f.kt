package com.bumptech.glide

import app.logging.AppLogger

/** The shrunk helper the repositories call with the status code of a failed response: it logs it. */
object f {
    @JvmStatic
    fun e(statusCode: Int) = AppLogger.logError("request failed with status $statusCode")
}
