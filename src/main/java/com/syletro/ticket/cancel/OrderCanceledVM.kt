/*
 * Loads pages of canceled orders from CancelledOrderLoader and flattens them into one list of
 * section separators and order items, published through LiveData. refreshOrders checks
 * connectivity, then in viewModelScope takes its paging cursor from the last refund order in the
 * list. The initialized flag keeps requests from overlapping. Each non-empty section of the
 * response is appended under its own header, and a copy of the whole list is then posted.
 */
package com.syletro.ticket.cancel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.CancelOrderItem
import com.syletro.core.model.Resource
import com.syletro.core.service.ResponseCancelledOrderPage
import com.syletro.strings.R
import kotlinx.coroutines.launch
import ticket.CancelledOrderLoader
import app.ui.util.ContextUtils

class OrderCanceledVM(
    application: Application,
    private val repository: CancelledOrderLoader
) : BaseVM(application) {

    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val ordersLiveData by lazy { MutableLiveData<List<CancelOrderItem>>() }
    val errorLiveData by lazy { MutableLiveData<Boolean>() }
    val loginRequiredLiveData by lazy { MutableLiveData<Boolean>() }
    val refundLoadingLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * refreshOrders only appends to this list, so each page lands after everything loaded before
     * it.
     */
    val orders = ArrayList<CancelOrderItem>()
    /**
     * Taken from refundOrderHasMore of the latest successful page; an error leaves it as it was.
     */
    var hasMoreRefundOrders: Boolean = false
    /**
     * Keeps the refund separator to one across pages, because refund orders continue over several
     * pages while the other sections get a fresh header on every page that has them.
     */
    var refundHeaderAdded: Boolean = false

    fun refreshOrders(firstPage: Boolean) {
        // Offline, only a first-page call raises errorLiveData; later pages return quietly
        // and keep the list.
        if (!ContextUtils.isNetworkAvailable(getApplication<Application>())) {
            if (firstPage) {
                errorLiveData.value = true
            }
            return
        }
        viewModelScope.launch {
            // The last refund order in the list is the cursor for the next page
            val lastRefund = orders.lastOrNull()
            // If the list is empty or ends with a separator or a non-refund order, an empty cursor
            // is sent instead.
            val startRefundOrderID = if (lastRefund is CancelOrderItem.RefundOrderData) lastRefund.refundOrderID else ""

            // Skip while a request is already running
            if (initialized) {
                return@launch
            }

            // Set before the request suspends, so a second call arriving meanwhile returns at the
            // check above; it is cleared at the end on both the error and success paths.
            initialized = true
            // The first page drives refundLoadingLiveData and later pages drive loadingLiveData;
            // the same choice at the end turns the matching one off.
            if (firstPage) {
                refundLoadingLiveData.value = true
            } else {
                loadingLiveData.value = true
            }

            val data = repository.loadCancelledOrder(startRefundOrderID)

            // An Error leaves orders and ordersLiveData untouched; a Success with null data skips
            // the block below but still posts the list.
            if (data is Resource.Error) {
                errorLiveData.value = true
            } else if (data is Resource.Success) {
                (data.data as ResponseCancelledOrderPage?)?.apply {
                    // Sections go in a fixed order: unpassed audits, timeouts, cancellations, then
                    // refunds.
                    if (!auditUnpassOrderList.isNullOrEmpty()) {
                        orders.add(CancelOrderItem.Separator(R.string.order_header_review_unpass))
                        orders.addAll(auditUnpassOrderList ?: emptyList())
                    }
                    if (!timeOutOrderList.isNullOrEmpty()) {
                        orders.add(CancelOrderItem.Separator(R.string.order_header_review_timeout))
                        orders.addAll(timeOutOrderList ?: emptyList())
                    }
                    if (!cancelledOrderList.isNullOrEmpty()) {
                        orders.add(CancelOrderItem.Separator(R.string.order_header_review_cancel))
                        orders.addAll(cancelledOrderList ?: emptyList())
                    }
                    if (refundOrderList.isNotEmpty()) {
                        if (!refundHeaderAdded) {
                            orders.add(CancelOrderItem.Separator(R.string.order_header_review_refund))
                            refundHeaderAdded = true
                        }
                        orders.addAll(refundOrderList)
                    }
                    hasMoreRefundOrders = refundOrderHasMore
                }
                // Posts a new list so observers hold a snapshot that later appends to orders do
                // not change.
                ordersLiveData.value = orders.toMutableList()
            }

            if (firstPage) {
                refundLoadingLiveData.value = false
            } else {
                loadingLiveData.value = false
            }
            initialized = false
        }
    }
}
