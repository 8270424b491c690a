/*
 * Holds the event fields of a finished order, built by FinishOrderData.mapping from a stored order
 * row.
 */
package com.syletro.core.model

data class FinishOrderEventSimpleData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val startDateTime: String,
    val endDateTime: String,
    val timeZone: Double,
    val eventPlaceType: String,
    val orgPhotoUrl: String
)
