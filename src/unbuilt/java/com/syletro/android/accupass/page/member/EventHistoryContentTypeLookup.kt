/*
 * Adapts a per-record content-type function into an index-based one by looking up items[index]; a
 * bad index throws.
 */
package com.syletro.android.accupass.page.member

import app.localdata.room.EventRecord

internal class EventHistoryContentTypeLookup(
    private val contentType: (EventRecord) -> Any?,
    private val items: List<EventRecord>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items[p1])
    }

}
