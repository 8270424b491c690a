package com.syletro.android.accupass.data

/**
 * 退款單狀態
 */
enum class RefundOrderStatus(val value:Int) {
    /**
     * Codes start at 1, so match RefundOrderData's Int by value, not ordinal.
     */
    Processing(1), //處理中
    Transfering(2),//移轉中
    Completed(3),//已完成
    Cancelled(4);//已取消
}
