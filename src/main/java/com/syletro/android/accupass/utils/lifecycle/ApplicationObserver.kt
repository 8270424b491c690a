/*
 * Tracks how long the app stays in the foreground by reacting to process start and stop events. On
 * start it stamps the shared session timer's startTime, fetches an analytics token off the main
 * thread and sets App.initialized to true. On stop it turns the elapsed time into a log line on
 * every pending event, flushes those events, resets the timer and sets App.initialized to false.
 */
package com.syletro.android.accupass.utils.lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.syletro.android.accupass.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class ApplicationObserver(
    private val sessionManager: SessionTimer,
    application: App,
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        Log.v("ProcessLog", "Lifecycle.Event.ON_STOP")
        sessionManager.run {
            // The session line is appended before the flush below, so it gets logged and then
            // cleared with the rest; e.g. startTime 1000 and now 61500 gives 60 sec, because
            // integer division drops the extra 500 ms.
            pendingEvents.forEach { it.items.add("Session time: ${(Date().time - startTime) / 1000} sec") }
            pendingEvents.forEach { events -> events.items.forEach { Log.d(EventBuffer::class.java.simpleName, it) }; events.items.clear() }
            // A value of -1 marks that no session is running until onForeground stamps a new start
            // time.
            startTime = -1
            CoroutineScope(Dispatchers.IO).launch { analytics.value.runCacheTask(true, null) }
        }
        App.initialized = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        Log.v("ProcessLog", "Lifecycle.Event.ON_START")
        sessionManager.run {
            // This is the only place the stamp is set, and onBackground measures the session from
            // it.
            startTime = Date().time
            CoroutineScope(Dispatchers.IO).launch { analytics.value.fetchToken() }
        }
        App.initialized = true
    }
}
