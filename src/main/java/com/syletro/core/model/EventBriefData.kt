/*
 * Carries an event's name, raw start and end strings, numeric timeZone and brief text.
 */
package com.syletro.core.model

data class EventBriefData(
    val id: String,
    val name: String,
    val startDateTime: String,
    val endDateTime: String,
    val timeZone: Double,
    val brief: String
)
