package com.syletro.android.accupass.page.member

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Builds an event list; kind 0 is the member page's history, any other kind the event history page's list.
 */
class EventListBuilder(private val events: List<Any>, private val kind: Int, private val onEventClick: (Any?) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        when(kind) {
            // Kind 0 has no leading spacer, so its first event sits at index zero.
            0 -> {
                p1.items(events) { event ->
                    EventHistoryViewContent(event, onEventClick)
                }
            }
            else -> {
                // Every kind other than 0 puts a spacer first, so its event rows start at index
                // one.
                p1.item { EventHistorySpacer() }
                p1.items(events) { event ->
                    EventListContent(event, onEventClick)
                }
            }
        }
    }
}
