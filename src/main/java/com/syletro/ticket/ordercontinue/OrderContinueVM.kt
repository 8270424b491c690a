/*
 * Backs the order-continue screen: it starts fetch and cancel work in viewModelScope and exposes
 * the LiveData the fragment observes for each order group, the fetch message, loading and errors.
 * fetchOrders and cancelOrder hand their work to OrderRefreshCoroutine and OrderCancelCoroutine
 * and pass this VM along. getOrder opens BuyTicketActivity for a pending order.
 */
package com.syletro.ticket.ordercontinue

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.syletro.buyticket.BuyTicketActivity
import page.params.BuyTicketPageParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.PendingOrderData
import com.syletro.core.model.PendingVerifiedOrderData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ticket.OrderLocalSource
import ticket.OrderStore
import app.datetime.EventTracker

class OrderContinueVM(
    application: Application,
    val repository: OrderStore,
    val localStore: OrderLocalSource,
    val logger: EventTracker
) : BaseVM(application) {

    /**
     * Holds the latest fetch only; fetchOrders overwrites it without cancelling an earlier job,
     * and cancellation stops only the job held here.
     */
    private var fetchJob: Job? = null

    /**
     * isFirstLoad is true from the fragment's first onResume and false from swipe-to-refresh.
     */
    fun fetchOrders(isFirstLoad: Boolean) {
        fetchJob = viewModelScope.launch(block = OrderRefreshCoroutine(isFirstLoad, this@OrderContinueVM))
    }

    fun cancelOrder(orderID: String) {
        val msg = "postCancelOrder:$orderID"
        logger.trackEvent(msg)
        // The cancel job isn't stored, so cancellation doesn't stop it.
        viewModelScope.launch(block = OrderCancelCoroutine(this@OrderContinueVM, orderID))
    }

    /**
     * Continues the purchase flow of a pending order: BuyTicketActivity opens the order's continue
     * URL. An order under review (PendingVerifiedOrderData) has no such URL, and nothing opens.
     */
    fun getOrder(activity: Activity?, order: Any) {
        val pending = order as? PendingOrderData ?: return
        // A null activity starts nothing; the page parameters go under the "PARAMS" extra.
        activity?.startActivity(
            Intent(activity, BuyTicketActivity::class.java).putExtra(
                "PARAMS",
                BuyTicketPageParams(
                    pending.organizerID, null, false, null, pending.eventData.id,
                    pending.continueUrl, "TicketContinue", 14
                )
            )
        )
    }

    fun cancellation() {
        fetchJob?.cancel()
        fetchJob = null
    }

    /**
     * Carries FetchOrdersMsg values typed as Any; the fragment ignores any other value.
     */
    val messageLiveData = MutableLiveData<Any>()
    /**
     * Created on first access; the fragment reads each of these in onViewCreated.
     */
    val pendingOrdersLiveData by lazy { MutableLiveData<List<PendingOrderData>>() }
    val expiredOrdersLiveData by lazy { MutableLiveData<List<PendingOrderData>>() }
    val reservedOrdersLiveData by lazy { MutableLiveData<List<PendingOrderData>>() }
    val completedOrdersLiveData by lazy { MutableLiveData<List<PendingVerifiedOrderData>>() }
    val loadingStateLiveData by lazy { MutableLiveData<Boolean>() }
    val errorStateLiveData by lazy { MutableLiveData<String>() }
}
