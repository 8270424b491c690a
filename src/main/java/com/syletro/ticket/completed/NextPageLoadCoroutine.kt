package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope

// Reads 50 orders starting at the view model's current offset
internal suspend fun CoroutineScope.NextPageLoadCoroutine(vm: CompletedTicketVM) =
    vm.repository.getLocalOrderPage(vm.offset, 50)
