/*
 * Rebuilds the view model's order list from scratch by fetching completed tickets and then one
 * page, and posts the combined list between the loading true and false signals.
 */
package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RefreshTickets(
    private val scope: CoroutineScope,
    private val viewModel: CompletedTicketVM
) {
    suspend operator fun invoke() {
        viewModel.loadingLiveData.postValue(true)

        // Each async is awaited at once, so the two fetches run one after the other rather than in
        // parallel.
        val completedItems = scope.async { FetchCompletedTickets(viewModel)() }.await()
        val items = scope.async { FetchTicketPage(viewModel)() }.await()
        CompletedTicketVM.updateItemCount(viewModel, completedItems)
        // Clearing first drops earlier entries and keeps completed items ahead of the page items.
        viewModel.orders.clear()
        viewModel.orders.addAll(completedItems)
        viewModel.orders.addAll(items)
        viewModel.ordersLiveData.postValue(viewModel.orders)
        viewModel.loadingLiveData.postValue(false)
    }
}
