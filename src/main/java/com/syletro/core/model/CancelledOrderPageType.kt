package com.syletro.core.model

/**
 * Lists the cancelled-order page types; each carries an integer code from 0 to 3.
 */
enum class CancelledOrderPageType(val value: Int) {
    AuditUnpassOrder(0),
    TimeOutOrder(1),
    CancelledOrder(2),
    RefundOrder(3),
}
