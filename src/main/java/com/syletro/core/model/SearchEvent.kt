/*
 * Holds one searched event; every field has a default, so any of them may be omitted.
 */
package com.syletro.core.model

data class SearchEvent(
    val eventIdNumber: String = "",
    val eventName: String = "",
    val photoUrl: String = "",
    val timeZone: Double = 0.0,
    val startTime: String = "",
    val endTime: String = "",
    val eventPlaceType: String = "",
    val city: String = "",
)
