package com.syletro.android.accupass.data

/**
 * Dates stay raw strings here, so callers parse them; both lists are non-null read-only List
 * types.
 */
data class MainTicketData(//單一票券主票資訊
    val OrderTicketID: String,//訂單id
    val TicketID: String,//票券ID
    val TicketName: String,//票券名稱
    val UsefulStartDateTime: String,//開始日期
    val UsefulEndDateTime: String,//結束日期
    val Price: Double,//售價
    val UpdateDatetime: String,//更新時間
    val UserName: String,//持有人
    val TaxDesc: String,//稅別
    val CustomCode: String,//自訂碼
    val CanUse: Boolean,//可否使用
    val TimeZone: Double,//活動時區(用來呈現各地時區)
    val SubTicketList: List<SubTicketData>,//子票券
    val ProductList: List<TicketProductData>,//商品
    val EventPlaceType: String,//EventType  Online 線上
    val OnlineRemark: String,//線上售票時的票券應用說明
)
