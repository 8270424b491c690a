/*
 * Keeps one session's start time and passes session reports to the registered reporters.
 * startSession records the time and launches a token request on the IO dispatcher. stopSession
 * reports elapsed seconds, flushes every reporter, resets the time and posts actions in the
 * background.
 */
package com.syletro.android.accupass.service.lifecycle

import com.syletro.android.accupass.service.AccuAPIService
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LifeCycleAnalytics {

    private val reporters = mutableListOf<AnalyticsReporter>()
    /**
     * -1 marks that no session is running.
     */
    private var startSessionTimestamp = -1L

    fun addReporter(reporter: AnalyticsReporter) {
        reporters += reporter
    }

    fun startSession() {
        startSessionTimestamp = Date().time
        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.createUTToken()
        }
    }

    fun stopSession() {
        reportSession()
        sendAllEvents()
        startSessionTimestamp = -1L
        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.postActions(true, null)
        }
    }

    private fun reportSession() {
        reporters.forEach {
            // Integer division truncates the result. For example, a start at 1000 ms and a stop at
            // 66500 ms gives 65500 / 1000 = 65 sec.
            it.report("Session time: ${(Date().time - startSessionTimestamp) / 1000} sec")
        }
    }

    private fun sendAllEvents() = reporters.forEach { it.sendAllEvents() }
}
