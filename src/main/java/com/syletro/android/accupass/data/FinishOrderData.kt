/*
 * Links a finished order's ID and ticket-use status to its EventSimpleData summary.
 */
package com.syletro.android.accupass.data

data class FinishOrderData(
    val OrderID: String,
    val TicketUsedStatus: Int,
    val EventData: EventSimpleData
)
