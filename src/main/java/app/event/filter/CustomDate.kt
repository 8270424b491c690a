/*
 * Holds a date as separate year, month and day strings.
 */
package app.event.filter

data class CustomDate(
    val year: String = "",
    val month: String = "",
    val day: String = "",
)
