/*
 * Renders the list row at an index by passing its EventRecord and a wrapped click handler to
 * EventHistoryItem.
 */
package com.syletro.eventhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.localdata.room.EventRecord

class EventListItemContent(
    private val items: List<EventRecord?>,
    private val onItemClick: Function1<EventRecord?, Unit?>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The item must not be null here.
        val item: EventRecord = items.get(index)!!
        // Remembered per onItemClick, so the wrapper keeps its identity across recompositions; it
        // discards the callback's result.
        val onClick = remember(onItemClick) { { record: EventRecord -> onItemClick(record); Unit } }
        EventHistoryItem(item, onClick)
    }
}
