/*
 * Parcelable record of a named date range's start and end times plus a key.
 */
package app.event.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomDateInfo(
    val name: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val key: String = "Available"
) : Parcelable
