/*
 * Immutable value holder carrying one CompareID string; equal instances share that value.
 */
package com.syletro.android.accupass.service

data class RequestRedeemCodeRewardList(
        val CompareID: String
)
