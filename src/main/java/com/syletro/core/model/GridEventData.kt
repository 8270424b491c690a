/*
 * Carries one event's fields; only eventPlaceType is nullable, and organizer details nest inside
 * as an OrganizerItem.
 */
package com.syletro.core.model

data class GridEventData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val location: String,
    val publishTime: String,
    val startDateTime: String,
    val endDateTime: String,
    val eventPlaceType: String?,
    val remainingTicketAmount: Int,
    val organizerData: OrganizerItem
)
