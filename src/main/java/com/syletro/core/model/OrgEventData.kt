/*
 * Holds one event's details for display; only isShowDate can change after construction, and it
 * starts as false.
 */
package com.syletro.core.model

data class OrgEventData(
    val id: String,
    val name: String,
    val photoUrl: String,
    val location: String,
    val startDateTime: String,
    val favoriteCount: Int,
    val eventPlaceType: String,
    val pageView: Int?,
    var isShowDate: Boolean = false,
)
