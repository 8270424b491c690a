/*
 * Renders the history record at the given index as a card and passes that record to gotoEventPage
 * whenever the card invokes its callback.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.localdata.room.EventRecord

internal class EventHistoryItemContent(
    private val items: List<EventRecord>,
    private val gotoEventPage: (EventRecord) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        HistoryItemCard(item) { gotoEventPage(it) }
    }
}
