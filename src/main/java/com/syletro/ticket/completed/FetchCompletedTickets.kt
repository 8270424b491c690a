package com.syletro.ticket.completed

import com.syletro.core.model.FinishOrderData
import kotlinx.coroutines.withContext
import app.remote2.FinishOrderListLoader

class FetchCompletedTickets(private val viewModel: CompletedTicketVM) {
    suspend operator fun invoke(): List<FinishOrderData> {
        val repository = viewModel.repository
        // Suspends the caller until the loader has finished on the repository's dispatcher.
        return withContext(repository.dispatcher) { FinishOrderListLoader(repository).load() }
    }
}
