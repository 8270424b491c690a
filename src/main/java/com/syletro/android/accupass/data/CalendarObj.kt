/*
 * Pairs start and end values, both held as unparsed strings.
 */
package com.syletro.android.accupass.data

data class CalendarObj(
    val endAt: String,
    val startAt: String
)
