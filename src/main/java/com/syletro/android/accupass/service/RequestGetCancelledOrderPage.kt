/*
 * Immutable value holder carrying one RefundOrderCompareID string, compared by value.
 */
package com.syletro.android.accupass.service

data class RequestGetCancelledOrderPage(
        val RefundOrderCompareID: String
)
