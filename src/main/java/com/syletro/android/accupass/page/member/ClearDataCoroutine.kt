/*
 * Deletes every row of the HistoryEvent table through a suspending call on the history DAO's
 * database.
 */
package com.syletro.android.accupass.page.member

import androidx.room.util.performSuspending

internal suspend fun MemberVM.clearHistoryData() {
    // Writable, inside a transaction
    performSuspending(historyDao.db, false, true) { it.prepare("DELETE FROM HistoryEvent").use { st -> st.step() } }
}
