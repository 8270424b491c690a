/*
 * Holds an event's id, name, photo, string start and end times, and Double time zone.
 */
package com.syletro.core.model

data class EventSimpleData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val startDateTime: String,
    val endDateTime: String,
    val timeZone: Double
)
