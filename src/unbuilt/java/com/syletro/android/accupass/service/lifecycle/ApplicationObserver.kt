/*
 * Process lifecycle observer. On start it begins an analytics session and then tells the listener
 * the app is in the foreground. On stop it ends the session, which reports and flushes events,
 * before telling the listener the app is in the background.
 */
package com.syletro.android.accupass.service.lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ApplicationObserver(
    val analytics: LifeCycleAnalytics,
    val lifeCycleListener: LifeCycleListener
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        Log.v("ProcessLog", "Lifecycle.Event.ON_START")
        analytics.startSession()
        lifeCycleListener.onLifeCycleChanged(foreground = true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        Log.v("ProcessLog", "Lifecycle.Event.ON_STOP")
        analytics.stopSession()
        lifeCycleListener.onLifeCycleChanged(foreground = false)
    }
}
