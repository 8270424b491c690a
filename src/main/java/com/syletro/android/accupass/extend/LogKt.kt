package com.syletro.android.accupass.extend

import android.util.Log

/** Writes [message] to the debug log. */
fun logd(message: String) {
    Log.d("App", message)
}
