package com.syletro.android.accupass.data

//訂單到時
data class TimeOutOrderData(
    val OrderID: String,
    val EventData: EventSimpleData
)
