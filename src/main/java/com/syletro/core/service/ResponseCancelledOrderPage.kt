/*
 * Holds one response with four kinds of cancelled-order items, plus the success flag and status
 * code that BaseResponse requires.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.CancelOrderItem

/**
 * The first three lists are nullable and need null checks; the refund list is never null and alone
 * has a has-more flag.
 */
data class ResponseCancelledOrderPage(
    val auditUnpassOrderList: List<CancelOrderItem.AuditUnpassOrderData>?,
    val timeOutOrderList: List<CancelOrderItem.TimeOutOrderData>?,
    val cancelledOrderList: List<CancelOrderItem.CancelledOrderData>?,
    val refundOrderList: List<CancelOrderItem.RefundOrderData>,
    val refundOrderHasMore: Boolean,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
