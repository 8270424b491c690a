/*
 * Builds a FinishOrderPageLoader over the view model's repository with the fixed arguments 0 and
 * 100, and returns the records it loads.
 */
package com.syletro.ticket.completed

import com.syletro.core.model.FinishOrderData
import app.remote2.FinishOrderPageLoader

class FetchTicketPage(private val viewModel: CompletedTicketVM) {
    suspend operator fun invoke(): List<FinishOrderData> {
        val repository = viewModel.repository
        return FinishOrderPageLoader(
            repository,
            0,
            100
        ).load()
    }
}
