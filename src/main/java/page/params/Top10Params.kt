package page.params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What Top10Activity shows: a channel's ranked events in [city]. */
@Parcelize
data class Top10Params(val items: ArrayList<TopTenEventItem>, val city: String, val channel: String, val title: String) : Parcelable

/**
 * One ranked event as Top10Adapter reads it: [iconUrl] is the place type (Online, Offline ...) that picks the icon,
 * [typeName] the city shown beside it, [campaign] the ad id, empty for an organic entry.
 */
@Parcelize
data class TopTenEventItem(
    val id: String, val localizedName: String, val imageUrl: String, val startDate: String, val endDate: String,
    val timeZone: Double, val iconUrl: String, val typeName: String, val campaign: String,
) : Parcelable
