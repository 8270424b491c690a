/*
 * Plain data holder for one event; only isShowDate can change after construction, and it defaults
 * to false.
 */
package com.syletro.core.model

data class EventCard(
    val eventIdNumber: String,
    val name: String,
    val photoUrl: String,
    val location: String,
    val startDateTime: String,
    val likeCount: Int,
    val eventPlaceType: String,
    val pageView: Int?,
    val timeZone: Double,
    var isShowDate: Boolean = false
)
