/*
 * Holds one page of finished orders: available and past order lists, with two paging flags.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.FinishOrderData

data class ResponseGetFinishOrderPage(
    val AvailableOrderList: List<FinishOrderData>,
    val PastOrderList: List<FinishOrderData>,
    val PastOrderHasMore : Boolean,
    val IsLoadMore: Boolean,

)
