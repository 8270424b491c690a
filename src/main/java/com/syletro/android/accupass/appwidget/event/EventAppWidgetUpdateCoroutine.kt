/*
 * Wraps an EventAppWidget so awaiting this object calls its refreshWidgets with true.
 */
package com.syletro.android.accupass.appwidget.event

class EventAppWidgetUpdateCoroutine(private val widget: EventAppWidget) {

    suspend operator fun invoke() {
        widget.refreshWidgets(true)
    }
}
