package com.syletro.eventhistory

import androidx.room.util.performSuspending
import kotlin.time.a_2

/**
 * Runs the clear, then publishes an empty list so observers drop the old entries.
 */
class ClearEventHistoryCoroutine(private val vm: EventHistoryVM) {
    suspend operator fun invoke() {
        // Writable, inside a transaction
        performSuspending(vm.repository.db, false, true, a_2(15))
        // Posted only after the write has finished, so observers never see an empty list ahead of
        // it.
        vm.liveData.postValue(emptyList())
    }
}
