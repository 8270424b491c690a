package com.syletro.eventhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.syletro.android.accupass.page.member.FunctionWrapper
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
        // The item may be null and is passed on to EventHistoryItem unchanged.
        val item: EventRecord? = items.get(index)
        // Keyed on onItemClick, so the wrapper is rebuilt only when that callback changes.
        val onClick = remember(onItemClick) { FunctionWrapper(onItemClick, 3) }
        EventHistoryItem(item, onClick)
    }
}
