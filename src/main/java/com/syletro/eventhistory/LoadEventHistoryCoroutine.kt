/*
 * Reads at most 100 history rows from the repository's database, newest by updateTime first, maps
 * each into an EventRecord, and posts the list to the view model's live data.
 */
package com.syletro.eventhistory

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import app.localdata.room.EventRecord

class LoadEventHistoryCoroutine(private val vm: EventHistoryVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val liveData = vm.liveData
        // Read-only, outside a transaction: the 100 most recently opened events, newest first.
        val list = performSuspending(vm.repository.db, true, false) { connection ->
            connection.prepare("SELECT * FROM HistoryEvent ORDER BY updateTime DESC LIMIT ?").use { st ->
                st.bindLong(1, 100)
                // Column indexes are looked up by name once, so c[k] matches the k-th name in this
                // list; a missing column throws before any row is read.
                val c = listOf("eventId", "eventName", "bannerUrl", "startTime", "endTime", "eventPlaceType", "city", "timeZone", "updateTime")
                    .map { getColumnIndexOrThrow(st, it) }
                buildList {
                    while (st.step()) add(EventRecord(
                        st.getText(c[0]), st.getText(c[1]), st.getText(c[2]), st.getText(c[3]), st.getText(c[4]),
                        st.getText(c[5]), st.getText(c[6]), st.getDouble(c[7]), st.getLong(c[8])
                    ))
                }
            }
        }
        // postValue may be called off the main thread; an empty table posts an empty list.
        liveData.postValue(list)
    }
}
