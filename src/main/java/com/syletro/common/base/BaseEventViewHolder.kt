/*
 * Deprecated view-holder base that fills an icon and a location label from an event's place type
 * and location string. bindEventInfo looks up the place type from the lower-cased text and picks
 * one of four icon and label combinations. It repeats the companion function in
 * BindingEventViewHolder, which takes the holder as a parameter instead.
 */
package com.syletro.common.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.filter.CityMappingFinder
import app.event.filter.EventPlaceTypeFinder
import com.syletro.common.CityMapping
import com.syletro.common.EventPlaceType
import com.syletro.common.R
import com.syletro.strings.R as StringsR
import java.util.Locale

/**
 * Deprecated, use BindingEventViewHolder now.
 */
@Deprecated("Deprecated", ReplaceWith("BindingEventViewHolder"))
abstract class BaseEventViewHolder(view: View) : BaseViewHolder(view) {

    fun bindEventInfo(placeType: String, location: String,
                                iconView: ImageView, locationLabel: TextView
    ) {
        val online = itemView.context.getString(StringsR.string.grid_online_event)
        // When the location maps to a known city, the label uses that mapping's string resource;
        // otherwise the raw location text is shown unchanged.
        val show = if (CityMappingFinder.findCityMapping(location) != CityMapping.Undefined) {
            itemView.context.getString(CityMappingFinder.findCityMapping(location).show)
        } else {
            location
        }
        // Lower-casing uses the device default locale, so the lookup receives "Online" as
        // "online".
        when (EventPlaceTypeFinder.findEventPlaceType(placeType.lowercase(Locale.getDefault()))) {
            EventPlaceType.Online -> {
                iconView.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_live))
                locationLabel.text = online
            }

            EventPlaceType.Offline -> {
                iconView.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_map))
                locationLabel.text = show
            }

            // Both is shown the same as Online, with the live icon and online label, so the
            // computed city text is not used in this branch.
            EventPlaceType.Both -> {
                iconView.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_live))
                locationLabel.text = online
            }

            EventPlaceType.Pending -> {
                iconView.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_map))
                locationLabel.text = itemView.context.getString(StringsR.string.event_location_pending)
            }
        }
    }

}
