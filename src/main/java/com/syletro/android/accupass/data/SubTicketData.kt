package com.syletro.android.accupass.data

/**
 * 票劵內子票劵資訊
 */
data class SubTicketData(
    val TicketID: String,
    val TicketName: String,
    val UsefulStartDateTime: String,
    val UsefulEndDateTime: String,
    val Count: Int
)
