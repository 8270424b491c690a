package com.syletro.android.accupass.utils.lifecycle

import analytics.AnalyticsTracker
import di.ScopeOwner
import di.inject
import listener.LifecycleListener

class LifeCycleAnalytics : ScopeOwner {
    private val analyticsTracker: AnalyticsTracker by inject()
    private val lifecycleListeners = mutableListOf<LifecycleListener>()
    private var lastEventTime = -1L
}
