/*
 * Holds one event's listing fields, including its organizer, in a mutable data class.
 */
package com.syletro.core.model

/**
 * Date-times stay raw strings and are neither parsed nor adjusted by timeZone.
 */
data class WallEventData(
    var id: String,
    var name: String,
    var photoUrl: String,
    var followCount: Int,
    var isFollow: Boolean,
    var organizerData: OrganizerItem,
    var startDateTime: String,
    var endDateTime: String,
    var timeZone: Double,
    var summary: String,
    var eventPlaceType: String,
    var city: String,
    var publishDateTime: String
)
