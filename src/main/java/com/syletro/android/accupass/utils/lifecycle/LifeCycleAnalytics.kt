/*
 * Keeps a Koin-injected analytics tracker, a mutable list of lifecycle observers and a last-event
 * timestamp that starts at -1.
 */
package com.syletro.android.accupass.utils.lifecycle

import androidx.lifecycle.LifecycleObserver
import app.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LifeCycleAnalytics : KoinComponent {
    private val analyticsTracker: AnalyticsTracker by inject()
    private val lifecycleListeners = mutableListOf<LifecycleObserver>()
    private var lastEventTime = -1L
}
