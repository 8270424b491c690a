package com.syletro.ticket.ordercontinue

import com.syletro.core.model.Resource
import com.syletro.strings.R
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the pending orders and posts each group: to pay, to finish registering, under review.
 * A first load shows the shimmer, a later one the swipe indicator.
 */
internal fun OrderRefreshCoroutine(isFirstLoad: Boolean, vm: OrderContinueVM): suspend CoroutineScope.() -> Unit = {
    // Set, not posted (the VM's scope runs on the main thread): a posted start would take this load's last
    // message along when it is delivered, ahead of the groups, and the list would be left empty.
    vm.messageLiveData.value = if (isFirstLoad) FetchOrdersMsg.StartReloading else FetchOrdersMsg.StartLoading
    val result = vm.repository.loadPendingOrders()
    val page = (result as? Resource.Success)?.data
    if (page != null) {
        vm.pendingOrdersLiveData.postValue(page.pendingPaymentOrderList)
        vm.reservedOrdersLiveData.postValue(page.registrationUnfinishedOrderList)
        vm.completedOrdersLiveData.postValue(page.pendingVerifiedOrderList)
        vm.messageLiveData.postValue(FetchOrdersMsg.Success)
    } else {
        vm.errorStateLiveData.postValue(vm.getApplication<android.app.Application>().getString(R.string.dialog_error_description))
        vm.messageLiveData.postValue(FetchOrdersMsg.Complete)
    }
}

/**
 * Cancels the order, then loads the pending orders again so the list no longer holds it.
 */
internal fun OrderCancelCoroutine(vm: OrderContinueVM, orderID: String): suspend CoroutineScope.() -> Unit = {
    vm.loadingStateLiveData.postValue(true)
    val result = vm.localStore.cancelOrder(orderID)
    vm.loadingStateLiveData.postValue(false)
    if (result is Resource.Success) {
        OrderRefreshCoroutine(false, vm)(this)
        vm.messageLiveData.postValue(FetchOrdersMsg.Cancel)
    } else {
        vm.errorStateLiveData.postValue(vm.getApplication<android.app.Application>().getString(R.string.dialog_error_description))
    }
}
