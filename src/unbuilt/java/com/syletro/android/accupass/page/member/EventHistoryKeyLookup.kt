/*
 * Turns a per-record key function into an index-based one by applying it to items[index].
 */
package com.syletro.android.accupass.page.member

import app.localdata.room.EventRecord

internal class EventHistoryKeyLookup(
    private val key: (EventRecord) -> Any,
    private val items: List<EventRecord>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key.invoke(items[p1])
    }

}
