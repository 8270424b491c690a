/*
 * Fetches one page of finished orders after vm.lastOrderId, then appends and caches it, moves the
 * cursor and posts the list, all bracketed by the loading flags.
 */
package com.syletro.ticket.completed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.TicketPageLoadCoroutine(isFirst: Boolean, vm: CompletedTicketVM) {
    // The first load reports through the initial loading state, later loads through the regular one
    if (isFirst) vm.initialLoadingLiveData.postValue(true) else vm.loadingLiveData.postValue(true)
    vm.isLoading = true
    val r = vm.repository.fetchFinishOrderPage(vm.lastOrderId)
    // A null response posts an error and leaves orders and the paging state unchanged.
    if (r == null) {
        vm.errorLiveData.postValue(true)
    } else {
        if (!r.isLoadMore) {
            r.availableOrderList?.let { ls ->
                vm.orders.addAll(ls)
                vm.repository.cacheFinishOrders(ls)
                CompletedTicketVM.updateItemCount(vm, ls)
            }
        }
        vm.hasMore = r.pastOrderHasMore
        val pastOrderList = r.pastOrderList
        // The cursor moves to the last past order only when the page is non-empty and more pages
        // remain.
        if (!pastOrderList.isNullOrEmpty() && vm.hasMore) vm.lastOrderId = pastOrderList.last().orderID
        vm.orders.addAll(pastOrderList)
        vm.repository.cacheFinishOrders(pastOrderList)
        vm.ordersLiveData.postValue(vm.orders)
    }
    if (isFirst) vm.initialLoadingLiveData.postValue(false) else vm.loadingLiveData.postValue(false)
    vm.isLoading = false
}
