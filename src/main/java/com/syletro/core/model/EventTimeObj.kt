/*
 * Carries end and start times as strings, end declared first, so destructuring yields end before
 * start.
 */
package com.syletro.core.model

data class EventTimeObj(
    val endDateTime : String,
    val startDateTime : String
)
