package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadInitialTickets(
    private val scope: CoroutineScope,
    private val viewModel: CompletedTicketVM
) {
    suspend operator fun invoke() {
        // Raise the loading flag first; the matching false is posted only after all fetched items
        // are added.
        viewModel.loadingLiveData.postValue(true)
        // The first page also pulls in the initial items before the paged ones
        if (viewModel.pageIndex == 0) {
            val initialItems = scope.async { InitialLoadCoroutine(viewModel) }.await()
            CompletedTicketVM.updateItemCount(viewModel, initialItems)
            viewModel.orders.addAll(initialItems)
        }

        val nextPageItems = scope.async { NextPageLoadCoroutine(viewModel) }.await()
        // An empty page means paging has reached its end.
        viewModel.hasMore = nextPageItems.isNotEmpty()
        viewModel.orders.addAll(nextPageItems)
        // The next page starts past the 50 rows of this one.
        viewModel.offset += 50
        viewModel.ordersLiveData.postValue(viewModel.orders)

        // The bump makes later calls skip the initial-items block.
        viewModel.pageIndex++
        viewModel.initialized = false
        viewModel.loadingLiveData.postValue(false)
    }
}
