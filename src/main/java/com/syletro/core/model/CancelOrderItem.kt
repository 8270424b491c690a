/*
 * Sealed set of entries that can describe a cancelled order: timed-out, cancelled, audit-rejected
 * and refunded orders, each pairing an order ID with EventSimpleData, plus a separator entry. A
 * `when` over CancelOrderItem can cover every subtype without an else branch.
 */
package com.syletro.core.model

import androidx.annotation.StringRes

sealed class CancelOrderItem {
    data class TimeOutOrderData(
        val orderID: String,
        val eventData: EventSimpleData
    ) : CancelOrderItem()

    /**
     * cancelType is a raw Int, not a CancelType value.
     */
    data class CancelledOrderData(
        val orderID: String,
        val cancelType: Int,
        val cancelReason: String,
        val eventData: EventSimpleData
    ) : CancelOrderItem()

    /**
     * Separator holds only a string resource ID and no order data.
     */
    data class Separator(@StringRes val name: Int) : CancelOrderItem()

    data class AuditUnpassOrderData(
        val orderID: String,
        val cancelReason: String,
        val eventData: EventSimpleData
    ) : CancelOrderItem()

    /**
     * Carries the refund's own ID and its raw integer status beside the original order ID.
     */
    data class RefundOrderData(
        val orderID: String,
        val refundOrderID: String,
        val refundOrderStatus: Int,
        val eventData: EventSimpleData
    ) : CancelOrderItem()
}
