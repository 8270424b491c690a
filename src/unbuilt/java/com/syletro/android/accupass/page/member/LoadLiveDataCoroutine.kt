package com.syletro.android.accupass.page.member

import androidx.room.util.performSuspending
import app.localdata.room.EventRecord

@Suppress("UNCHECKED_CAST")
internal suspend fun MemberVM.loadHistoryLiveData() {
    // Read-only, no transaction
    historyLiveData.value =
        performSuspending(historyDao.db, true, false, androidx.room.support.b(20, 3)) as List<EventRecord>?
}
