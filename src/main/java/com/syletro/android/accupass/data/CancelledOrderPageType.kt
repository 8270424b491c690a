package com.syletro.android.accupass.data

/**
 * Here value starts at 0 and equals each constant's ordinal.
 */
enum class CancelledOrderPageType(val value: Int) {
    AuditUnpassOrder(0), //審核未通過訂單
    TimeOutOrder(1), //過期未購票
    CancelledOrder(2), //已取消訂單
    RefundOrder(3) //已退票訂單
}
