/*
 * Event sink contract; LifeCycleAnalytics calls report with session text, then sendAllEvents when
 * a session stops.
 */
package com.syletro.android.accupass.service.lifecycle

interface AnalyticsReporter {

    fun report(event: String)
    fun sendAllEvents()
}
