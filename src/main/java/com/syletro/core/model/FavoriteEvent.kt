/*
 * Describes a favorited event by string id, photo, name, times, place type and location, plus a
 * Double time zone.
 */
package com.syletro.core.model

data class FavoriteEvent(
    val eventIdNumber: String,
    val photoUrl: String,
    val name: String,
    val startDateTime: String,
    val endDateTime: String,
    val timeZone: Double,
    val eventPlaceType: String,
    val location: String
) {
    companion object {
        /**
         * Builds a placeholder with every string empty and time zone 0.0; as a data class, any two
         * results compare equal.
         */
        fun emptyEvent(): FavoriteEvent {
            return FavoriteEvent(
                eventIdNumber = "",
                photoUrl = "",
                name = "",
                startDateTime = "",
                endDateTime = "",
                timeZone = 0.0,
                eventPlaceType = "",
                location = ""
            )
        }
    }
}
