package com.syletro.ticket.completed

import com.syletro.core.model.FinishOrderData
import app.remote2.FinishOrderListLoader

class FetchCompletedTickets(private val viewModel: CompletedTicketVM) {
    suspend operator fun invoke(): List<FinishOrderData> {
        val repository = viewModel.repository
        // Suspends the caller until the loader has read Room.
        return FinishOrderListLoader(repository).load()
    }
}
