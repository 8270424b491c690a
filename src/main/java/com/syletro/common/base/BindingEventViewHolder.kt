/*
 * View-holder base for event rows whose companion bindEventInfo sets an icon and a location label
 * from a place type and a location string. The holder is passed only for its item view's context,
 * and @JvmStatic lets Java callers use the function without the companion. Online and Both show
 * the live icon with the online label, Offline shows the map icon with the city text, and Pending
 * shows the map icon with a pending message.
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
 * Abstract view holder of events.
 */
abstract class BindingEventViewHolder(view: View) : BindingViewHolder(view) {

    companion object {
        /**
         * Bind the place type information.
         */
        @JvmStatic
        fun bindEventInfo(holder: BindingEventViewHolder, placeType: String,
                          location: String, iconView: ImageView, locationLabel: TextView) {
            val online = holder.itemView.context.getString(StringsR.string.grid_online_event)
            // This starts as the raw location and is replaced by the mapping's string resource
            // only when the lookup returns something other than Undefined.
            var show = location
            if (CityMappingFinder.findCityMapping(location) != CityMapping.Undefined) {
                show = holder.itemView.context.getString(CityMappingFinder.findCityMapping(location).show)
            }
            // The place type is lower-cased with the device default locale before the lookup.
            when (EventPlaceTypeFinder.findEventPlaceType(placeType.lowercase(Locale.getDefault()))) {
                EventPlaceType.Online -> {
                    iconView.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_live))
                    locationLabel.text = online
                }

                EventPlaceType.Offline -> {
                    iconView.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_map))
                    locationLabel.text = show
                }

                EventPlaceType.Both -> {
                    iconView.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_live))
                    locationLabel.text = online
                }

                EventPlaceType.Pending -> {
                    iconView.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_map))
                    locationLabel.text = holder.itemView.context.getString(StringsR.string.event_location_pending)
                }
            }
        }
    }

}
