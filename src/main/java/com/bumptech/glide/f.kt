package com.bumptech.glide

import app.logging.AppLogger

/** Reports a backend status code that the calling use case has no branch for. */
object f {
    @JvmStatic
    fun e(statusCode: Int) {
        AppLogger.logError("unhandled status $statusCode")
    }
}
