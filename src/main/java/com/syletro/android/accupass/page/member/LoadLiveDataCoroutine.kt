/*
 * Reads the 20 most recently updated HistoryEvent rows, newest first, and sets them as the view
 * model's history list.
 */
package com.syletro.android.accupass.page.member

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.localdata.room.EventRecord

internal suspend fun MemberVM.loadHistoryLiveData() {
    // Read-only, no transaction
    historyLiveData.value =
        performSuspending(historyDao.db, true, false) { connection ->
            connection.prepare("SELECT * FROM HistoryEvent ORDER BY updateTime DESC LIMIT ?").use { st ->
                st.bindLong(1, 20)
                // Column indexes are looked up by name once, so a missing column throws before any
                // row is read, and c's order must match the EventRecord argument order below.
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
}
