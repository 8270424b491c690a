package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RefreshTickets(
    private val scope: CoroutineScope,
    private val viewModel: CompletedTicketVM
) {
    suspend operator fun invoke() {
        viewModel.getListLiveData().postValue(true)

        // Each fetch is awaited before the next starts, so they run one after the other.
        val completedItems = scope.async { FetchCompletedTickets(viewModel)() }.await()
        val items = scope.async { FetchTicketPage(viewModel)() }.await()
        viewModel.updateItemCount(completedItems)
        // Completed items go ahead of the page items in the list that is posted.
        viewModel.items.addAll(completedItems)
        viewModel.items.addAll(items)
        viewModel.loadingLiveData.postValue(viewModel.items)
        viewModel.getListLiveData().postValue(false)
    }
}
