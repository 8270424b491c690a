package com.syletro.ticket.completed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import df.d2_2
import app.remote2.OrderRepository

class CompletedTicketVM(
    application: Application,
    private val repository: OrderRepository
) : BaseVM(application) {

    var queryText = ""
    private var pageIndex: Int = 0
    private var pagingState: d2_2? = null
    private var hasMore: Boolean = false

    val items = ArrayList<Any>()
    private var itemCount: Int = 0

    val loadingLiveData by lazy { MutableLiveData<Boolean>() }
    val emptyLiveData by lazy { MutableLiveData<Boolean>() }
    val listLiveData by lazy { MutableLiveData<List<Any>>() }
    val errorLiveData by lazy { MutableLiveData<Boolean>() }

    companion object {
        /**
         * Static for Java callers; the companion can write the private itemCount.
         */
        @JvmStatic
        fun updateItemCount(vm: CompletedTicketVM, it: List<Any>) {
            // An empty list gives 0, the same as its size.
            vm.itemCount = if (it.isNotEmpty()) it.size else 0
        }
    }
}
