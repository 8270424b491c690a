/*
 * An immutable event record that keeps its date-times as strings beside a numeric timeZone and a
 * liked flag.
 */
package app.follow.ui

data class EventVo(
    val id: String,
    val name: String,
    val photoUrl: String,
    val startDateTime: String,
    val endDateTime: String,
    val timeZone: Double,
    val summary: String,
    val placeType: String,
    val city: String,
    val isLike: Boolean,
    val publishDateTime: String,
)
