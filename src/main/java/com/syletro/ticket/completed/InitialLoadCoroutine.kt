/*
 * Builds a FinishOrderListLoader over the view model's repository and runs its load.
 */
package com.syletro.ticket.completed

import app.remote2.FinishOrderListLoader
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.InitialLoadCoroutine(vm: CompletedTicketVM) =
    FinishOrderListLoader(vm.repository).load()
