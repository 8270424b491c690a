/*
 * Describes a pending order: its IDs, continue URL, expiry as a string, error flag and event.
 */
package com.syletro.android.accupass.data

data class PendingOrderData (
    val OrderID: String,
    val OrganizerID: String,
    val ContinueUrl: String,
    val ExpireDateTime: String,
    val IsErrorOrder: Boolean,
    val EventData: EventSimpleData
)
