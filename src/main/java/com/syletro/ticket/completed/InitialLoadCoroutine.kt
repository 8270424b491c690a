package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope

/**
 * The CoroutineScope receiver is unused; this only returns the repository's local orders.
 */
internal suspend fun CoroutineScope.InitialLoadCoroutine(vm: CompletedTicketVM) =
    vm.repository.getLocalOrders()
