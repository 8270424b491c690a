/*
 * Binds grid event data to rows inflated from one item layout, each held in a KingKongVH that
 * carries the fixed item width. On bind, each row gets its images, a date range, text, an optional
 * low-ticket count, a location line styled by place type and a debounced click handler with the
 * tracking values.
 */
package com.syletro.kingkong

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.GridEventData
import com.syletro.kingkong.databinding.ItemKingKongType1Binding
import com.syletro.strings.R
import app.event.filter.DateRangeFormatter
import java.util.Locale
import app.ui.handlers.UiActionLambda
import viewutil.loadImage
import viewutil.loadRoundedImage
import viewutil.setDebouncedClickListener
import viewutil.setVisibleOrInvisible

class KingKongAdapter(
    private val trackingSource: String,
    private val trackingPage: String,
    private val itemWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, so after assigning a new list the
     * caller must notify the adapter before the rows change.
     */
    var items: List<GridEventData> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemKingKongType1Binding.inflate(inflater, parent, false)
        return KingKongVH(binding, itemWidth)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder).takeIf { it is KingKongVH }?.let {
            val vh = it as KingKongVH
            val item = items[position]
            vh.binding.apply {
                imgGrade.loadImage(item.organizerData.gradePhotoUrl)
                imgOrg.loadImage(item.organizerData.photoUrl)
                // Shown only below 9, as the count itself: 0 shows 0, 8 shows 8.
                // Otherwise the row is GONE, not kept invisible.
                if (item.remainingTicketAmount < 9) {
                    tvEventDate.setVisibleOrInvisible(true)
                    tvEventDate.text = vh.itemView.context.getString(
                        R.string.grid_remaining_amount,
                        item.remainingTicketAmount
                    )
                } else {
                    tvEventDate.visibility = View.GONE
                }

                // The image takes the item width and half of it as height, by integer division:
                // width 301 gives height 150.
                imgEvent.layoutParams.apply {
                    width = vh.itemWidth
                    height = width / 2
                }
                imgEvent.loadRoundedImage(item.photoUrl)
                tvEventStartEndDate.text = DateRangeFormatter.formatDateRange(
                    item.startDateTime,
                    item.endDateTime,
                    0.0,
                    0
                )
                tvEventName.text = item.name
                tvLocation.text = item.location
                // These defaults are reset on every bind because a recycled row may still show the
                // online icon and colour of an earlier item.
                tvLocation.setTextColor(Color.parseColor("#4D4D4D"))
                imgOnlineEventIcon.visibility = View.GONE
                imgLocationIcon.setVisibleOrInvisible(true)

                item.eventPlaceType?.let { placeType ->
                    if ("online".indexOf(placeType.lowercase(Locale.getDefault())) >= 0) {
                        imgOnlineEventIcon.setVisibleOrInvisible(true)
                        imgLocationIcon.visibility = View.GONE
                        tvLocation.text = vh.itemView.context.getString(R.string.grid_online_event)
                        tvLocation.setTextColor(Color.parseColor("#f57d00"))

                    } else if ("pending".indexOf(placeType.lowercase(Locale.getDefault())) >= 0) {
                        tvLocation.text =
                            vh.itemView.context.getString(R.string.grid_location_pedding)
                    }
                }

                tvOrgName.text = item.organizerData.name
                // The handler is set again on each bind, so a click acts on this position's item
                // and not on one the recycled row held before.
                root.setDebouncedClickListener(
                    UiActionLambda(
                        2,
                        vh,
                        item,
                        trackingPage,
                        trackingSource
                    )
                )
            }
        }

    }
}
