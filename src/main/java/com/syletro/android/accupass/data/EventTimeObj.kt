/*
 * Keeps an event's start and end date-times as raw, unparsed strings.
 */
package com.syletro.android.accupass.data

data class EventTimeObj(
    val endDateTime: String,
    val startDateTime: String
)
