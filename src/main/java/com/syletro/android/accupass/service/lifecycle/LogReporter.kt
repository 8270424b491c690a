/*
 * Reporter that holds event strings in memory and writes them to debug logcat only when
 * sendAllEvents runs, then empties the list.
 */
package com.syletro.android.accupass.service.lifecycle

import android.util.Log

class LogReporter : AnalyticsReporter {

    private val events = mutableListOf<String>()

    override fun report(event: String) {
        events += event
    }

    override fun sendAllEvents() {
        events.forEach { Log.d(javaClass.simpleName, it) }
        events.clear()
    }
}
