/*
 * Fills a RecyclerView from a list of stored event records, drawing each as a compact history row
 * or as the larger search-event card, depending on the useFullLayout flag fixed at construction.
 * Creation picks the holder class, and binding dispatches on that class to fill name, banner, date
 * range and place info, then routes a tap to the callback with the event id. The events list is a
 * replaceable reference, so after swapping it the caller must notify the adapter for rows to
 * redraw.
 */
package com.syletro.eventhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.NewLoadingVH
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemLoadingBinding
import com.syletro.common.databinding.ItemSearchEventBinding
import com.syletro.eventhistory.databinding.ItemHistoryEventBinding
import app.datetime.DateFormatter
import app.localdata.room.EventRecord as HistoryEvent
import com.syletro.common.base.BindingEventViewHolder
import util.loadImage
import util.setCornerRadius
import util.setDebouncedClickListener

/*
 *EventHistoryAdapter useFullLayout 为true的时候 会选择item_search_event.xml 样式
 * */
class EventHistoryAdapter(
    var events: List<HistoryEvent>,
    val useFullLayout: Boolean,
    val onItemClickListener: (String) -> Unit
): RecyclerView.Adapter<BindingViewHolder>() {
    override fun getItemCount(): Int {
        return events.size
     }
    /**
     * Every position reports type 0, which selects the event-row branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = 0

    /**
     * Dispatch is by holder class rather than by position, so whatever onCreateViewHolder built
     * decides which views get filled.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (holder) {
            is EventHistoryViewHolder -> {
                val event = events[position]
                val binding = holder.binding
                binding.tvEventName.text = event.eventName
                binding.ivImg.loadImage(event.bannerUrl)
                binding.ivImg.setCornerRadius(R.dimen.top10_image_radius)
                binding.tvEventDate.text = DateFormatter.formatDateRange(event.startTime, event.endTime, event.timeZone, 0)
                BindingEventViewHolder.bindEventInfo(holder, event.eventPlaceType, event.city, binding.ivEventType, binding.tvEventType)
                // The lambda is created on each bind and captures this position's event, so the id
                // sent is that of the record the row currently shows.
                holder.itemView.setDebouncedClickListener { onItemClickListener(event.eventId) }
            }
            is EventHistoryFullViewHolder -> {
                // Same fields as the compact branch; the only difference is that the card's views
                // sit under the nested viewNormalEvent binding.
                val event = events[position]
                val eventBinding = holder.binding.viewNormalEvent
                eventBinding.tvEventName.text = event.eventName
                eventBinding.ivImg.loadImage(event.bannerUrl)
                eventBinding.ivImg.setCornerRadius(R.dimen.top10_image_radius)
                eventBinding.tvEventDate.text = DateFormatter.formatDateRange(event.startTime, event.endTime, event.timeZone, 0)
                BindingEventViewHolder.bindEventInfo(holder, event.eventPlaceType, event.city, eventBinding.ivEventType, eventBinding.tvEventType)
                holder.itemView.setDebouncedClickListener { onItemClickListener(event.eventId) }
            }
            is NewLoadingVH -> {
                // A loading holder reads no record and only hides its progress bar.
                holder.binding.loadingBar.visibility = View.GONE
            }
        }
    }

    /**
     * For type 0 the layout comes from useFullLayout, not from viewType, so a single adapter
     * instance yields only one kind of event row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            0 -> {
                // 根据 useFullLayout 判断，实例化不同 layout ViewHolder
                if (!useFullLayout) {
                    val binding = ItemHistoryEventBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    EventHistoryViewHolder(binding)
                } else {
                        val binding = ItemSearchEventBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                        EventHistoryFullViewHolder(binding)
                    }
            }
            1 -> {
                val binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                NewLoadingVH(binding)
            }
            else -> throw Exception("viewType not found!")
        }
    }
}
