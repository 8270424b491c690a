/*
 * Lists the top-ten events, followed by one footer row that leads to a search for the channel.
 * Each event row gets its rank, name, image, date range and type. Clicking a row passes the event
 * id, position and a built UTM string to the Top10EventLauncher. The footer formats its label with
 * title and opens the search through its view holder.
 */
package com.syletro.android.accupass.page.channel.top10

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.page.channel.viewholder.Top10BottomShoppingViewHolder
import com.syletro.android.accupass.page.channel.viewholder.Top10EventViewHolder
import com.syletro.common.R
import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemTop10BottomShoppingBinding
import com.syletro.common.databinding.ItemTop10EventBinding
import com.syletro.strings.R.string
import app.event.filter.DateRangeFormatter
import page.params.TopTenEventItem
import app.ui.util.ImageLoader
import util.setDebouncedClickListener

class Top10Adapter(
    private val items: ArrayList<TopTenEventItem>,
    private val city: String,
    private val channel: String,
    private val title: String,
    private val listener: Top10EventLauncher
) : RecyclerView.Adapter<BindingViewHolder>() {
    /**
     * Adds one extra row for the footer, so 10 events give 11 rows.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Positions 0 to size-1 are events (type 0), and the position equal to size is the footer
     * (type 1); with 10 events, position 10 is the footer.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is Top10EventViewHolder -> {
                val item = items[position]
                holder.binding.let { bind ->
                    bind.tvNumber.text = String.format("%02d", position + 1)
                    bind.vEvent.let { event ->
                        event.eventName.text = item.localizedName
                        // This is a dimension resource id, passed unchanged to setAllCornerRadius.
                        val cornerRadius = R.dimen.top10_image_radius
                        ImageLoader.loadPlaceholderImage(event.image, item.imageUrl)
                        ImageLoader.setAllCornerRadius(event.image, cornerRadius)

                        event.eventDate.text = DateRangeFormatter.formatDateRange(item.startDate, item.endDate, item.timeZone, 0)

                        BindingEventViewHolder.bindEventInfo(holder, item.iconUrl, item.typeName, event.eventTypeIcon, event.eventType)

                        val utmMedium = "${city}__top10"
                        // utm_medium is the city followed by __top10, and an empty campaign falls
                        // back to the organic value. For example, city abc with campaign x gives
                        // utm_medium=abc__top10 and a campaign value ending in _x.
                        val utm = "utm_source=android_acme&utm_medium=$utmMedium&utm_campaign=${if (item.campaign.isEmpty()) "acme_e_organic" else "acme_e_${item.campaign}"}"
                        holder.itemView.setDebouncedClickListener {
                            // position is captured when the row is bound, so it matches the rank
                            // shown at that time.
                            listener(item.id, "Top10", position, utm, item.campaign)
                        }
                    }
                }
            }
            is Top10BottomShoppingViewHolder -> {
                holder.binding.let { bind ->
                    bind.tvSearchCategory.text = String.format(holder.itemView.context.getString(string.search_all_category_event_for_what), title)

                    bind.tvSearchEvent.setDebouncedClickListener {
                        holder.navigateToSearch(channel, title)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            0 -> Top10EventViewHolder(ItemTop10EventBinding.inflate(inflater, parent, false))
            1 -> Top10BottomShoppingViewHolder(ItemTop10BottomShoppingBinding.inflate(inflater, parent, false))
            else -> throw Exception("view type not found!!!")
        }
    }
}
