/*
 * Holds an event's details and two flags; Address, AddressRemark and Remark are var, so they can
 * be reassigned after construction.
 */
package com.syletro.android.accupass.data

data class TicketEventData(
    val ID: String,
    val Name: String,
    var Address: String,
    var AddressRemark: String,
    var Remark: String,
    val TimeZone: Double,
    val Currency: Int,

    val IsNewEflow: Boolean,

    val IsShowQRCode: Boolean
)
