/*
 * Immutable record of a cancelled order; CancelType holds a raw integer code, not the enum.
 */
package com.syletro.android.accupass.data

data class CancelledOrderData(
    val OrderID: String,
    val CancelType: Int,
    val CancelReason: String,
    val EventData: EventSimpleData
)
