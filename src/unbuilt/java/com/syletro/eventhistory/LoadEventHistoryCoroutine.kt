package com.syletro.eventhistory

import androidx.room.support.b
import androidx.room.util.performSuspending

class LoadEventHistoryCoroutine(private val vm: EventHistoryVM) {
    suspend operator fun invoke() {
        val liveData = vm.liveData
        // Read-only, outside a transaction
        val list = performSuspending(vm.repository.db, true, false, b(100, 3))
        // postValue works off the main thread. If several posts come before observers run, only
        // the latest list is delivered.
        liveData.postValue(list)
    }
}
