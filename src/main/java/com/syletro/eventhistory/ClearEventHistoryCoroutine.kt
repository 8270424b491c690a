/*
 * Deletes every row of HistoryEvent in one writable transaction, then posts an empty list to the
 * view model's live data so observers show no history without re-reading the table.
 */
package com.syletro.eventhistory

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

class ClearEventHistoryCoroutine(private val vm: EventHistoryVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Writable, inside a transaction
        performSuspending(vm.repository.db, false, true) { it.prepare("DELETE FROM HistoryEvent").use { st -> st.step() } }
        vm.liveData.postValue(emptyList())
    }
}
