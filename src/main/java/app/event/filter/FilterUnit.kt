/*
 * Parcelable pair of a name and a key for one filter choice.
 */
package app.event.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterUnit(
    val name: String,
    val key: String
) : Parcelable
