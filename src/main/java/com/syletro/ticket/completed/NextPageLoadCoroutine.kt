package com.syletro.ticket.completed

import app.remote2.FinishOrderPageLoader
import kotlinx.coroutines.CoroutineScope

// Reads 50 orders starting at the view model's current offset
internal suspend fun CoroutineScope.NextPageLoadCoroutine(vm: CompletedTicketVM) =
    FinishOrderPageLoader(vm.repository, vm.offset / 50, 50).load()
