/*
 * Groups four order lists (audit-unpassed, timed-out, cancelled and refunded) into one response
 * with two boolean flags.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.AuditUnpassOrderData
import com.syletro.android.accupass.data.CancelledOrderData
import com.syletro.android.accupass.data.RefundOrderData
import com.syletro.android.accupass.data.TimeOutOrderData

/**
 * Of the four lists, only the refund list has its own has-more flag; equality and copy cover all
 * six properties.
 */
data class ResponseCancelledOrderPage(val AuditUnpassOrderList: List<AuditUnpassOrderData>, val TimeOutOrderList:List<TimeOutOrderData>,val CancelledOrderList: List<CancelledOrderData>,val RefundOrderList: List<RefundOrderData>, val RefundOrderHasMore: Boolean, val IsLoadMore:Boolean)
