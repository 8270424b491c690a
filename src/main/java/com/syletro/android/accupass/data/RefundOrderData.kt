package com.syletro.android.accupass.data

/**
 * 退款單資料
 */
data class RefundOrderData(
    val OrderID: String, //訂單OrderID
    val RefundOrderID: String, //退款單ID
    val RefundOrderStatus: Int,
    val EventData: EventSimpleData,//活動資料

)
