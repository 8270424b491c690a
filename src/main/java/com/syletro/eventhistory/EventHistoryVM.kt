/*
 * Holds the HistoryEventDao as repository and a MutableLiveData list of EventRecord, which has no
 * value until one is set or posted.
 */
package com.syletro.eventhistory

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao

class EventHistoryVM(
    application: Application,
    val repository: HistoryEventDao
) : BaseVM(application) {
    val liveData: MutableLiveData<List<EventRecord>> = MutableLiveData<List<EventRecord>>()
}
