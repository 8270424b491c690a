package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the finished orders stored in Room (no network), then lets the next load start.
 */
internal suspend fun CoroutineScope.OfflineTicketLoadCoroutine(vm: CompletedTicketVM) {
    LoadInitialTickets(this, vm)()
    vm.isLoading = false
}

/**
 * Without a network nothing is fetched; the failure is reported through errorLiveData.
 */
internal suspend fun CoroutineScope.NoNetworkLoadCoroutine(vm: CompletedTicketVM) {
    vm.errorLiveData.postValue(true)
}
