package com.syletro.ticket.completed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import com.syletro.core.model.FinishOrderData
import kotlinx.coroutines.Job
import app.remote2.OrderRepository

class CompletedTicketVM(
    application: Application,
    val repository: OrderRepository
) : BaseVM(application) {

    var queryText = ""
    var pageIndex: Int = 0
    var hasMore: Boolean = false

    /**
     * Cursor of the past-order pages: the id of the last past order loaded so far.
     */
    var lastOrderId = ""
    var offset = 0
    var isLoading = false
    var loadJob: Job? = null

    val items = ArrayList<Any>()
    val orders = ArrayList<FinishOrderData>()

    /**
     * How many of the orders are still available (their event has not ended); they come first.
     */
    var availableCount: Int = 0

    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val initialLoadingLiveData by lazy { MutableLiveData<Boolean>() }
    val emptyLiveData by lazy { MutableLiveData<Boolean>() }
    val listLiveData by lazy { MutableLiveData<List<Any>>() }
    val ordersLiveData by lazy { MutableLiveData<List<FinishOrderData>>() }
    val errorLiveData by lazy { MutableLiveData<Boolean>() }

    companion object {
        /**
         * Static for Java callers; the companion can write availableCount.
         */
        @JvmStatic
        fun updateItemCount(vm: CompletedTicketVM, it: List<Any>) {
            // An empty list gives 0, the same as its size.
            vm.availableCount = if (it.isNotEmpty()) it.size else 0
        }
    }
}
