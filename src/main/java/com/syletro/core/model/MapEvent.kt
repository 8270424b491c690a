/*
 * Holds one event's identity, name, start and end times as text, timezone offset, cover and map
 * coordinates, with a ready-made fallback instance.
 */
package com.syletro.core.model

data class MapEvent(
    val eventId: String,
    val eventName: String,
    val startDateTime: String,
    val endDateTime: String,
    val timezone: Double,
    val cover: String,
    val longitude: Float,
    val latitude: Float
) {
    companion object {
        /**
         * Builds a placeholder with empty id and cover, zero coordinates and equal start and end
         * times; timezone 8.0 matches the +08:00 offset in both strings.
         */
        fun createDefault(): MapEvent {
            return MapEvent(
                eventId = "",
                eventName = "未知活動",
                startDateTime = "2000-01-01T00:00:00+08:00",
                endDateTime = "2000-01-01T00:00:00+08:00",
                timezone = 8.0,
                cover = "",
                longitude = 0.0f,
                latitude = 0.0f
            )
        }
    }
}
