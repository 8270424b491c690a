/*
 * Immutable record of one order that failed audit, with its cancel reason and event.
 */
package com.syletro.android.accupass.data

data class AuditUnpassOrderData(
    val OrderID: String,
    val CancelReason: String,
    val EventData: EventSimpleData
)
