/*
 * Immutable value holder pairing an OrderID string with a CompareID string.
 */
package com.syletro.android.accupass.service

data class RequestGetOrderTicketList(
        val OrderID: String,
        val CompareID: String
)
