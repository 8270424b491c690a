/*
 * Holds one event's display fields, with its times kept as unparsed strings. Only EventPlaceType
 * is nullable, so it is the one field that may be absent.
 */
package com.syletro.android.accupass.data

data class GridEventData(
    val ID: String,
    val Name: String,
    val PhotoUrl: String,
    val Location: String,
    val PublishTime: String,
    val StartDateTime: String,
    val EndDateTime: String,
    val EventPlaceType: String?,
    val RemainingTicketAmount: Int,
    val OrganizerData: OrganizerItem
)
