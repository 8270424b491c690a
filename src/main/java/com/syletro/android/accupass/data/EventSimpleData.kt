/*
 * Bundles an event's ID, name, photo URL, start and end strings, and time zone.
 */
package com.syletro.android.accupass.data

data class EventSimpleData(
    val ID: String,
    val Name: String,
    val PhotoUrl: String,
    val StartDateTime: String,
    val EndDateTime: String,
    val TimeZone: Double
)
