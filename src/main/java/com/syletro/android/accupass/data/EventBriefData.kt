/*
 * Holds an event's ID, name, start and end strings, time zone and brief text.
 */
package com.syletro.android.accupass.data

data class EventBriefData(
        val ID: String,
        val Name: String,
        val StartDateTime: String,
        val EndDateTime: String,
        val TimeZone: Double,
        val Brief: String
)
