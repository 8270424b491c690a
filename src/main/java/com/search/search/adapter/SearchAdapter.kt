/*
 * Shows search results between a fixed header row for the no-result message and a fixed footer row
 * for the loading spinner, so each event sits one position past its list index. Each entry is
 * drawn as a normal event card or as a map card. The public fields are read only when rows bind,
 * so changes to them appear only after the rows are rebound.
 */
package com.search.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.syletro.common.NewLoadingVH
import com.syletro.common.R
import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemLoadingBinding
import com.syletro.common.databinding.ItemMapEventBinding
import com.syletro.common.databinding.ItemSearchEventBinding
import com.syletro.core.model.SearchEvent
import com.syletro.core.model.SearchEventType
import com.syletro.strings.R as StringsR
import com.search.search.databinding.ItemSearchEventEmptyBinding

import app.datetime.DateFormatter
import app.ui.util.ViewHelper
import util.loadImage
import util.setCornerRadius
import util.setDebouncedClickListener
import util.setVisibleOrInvisible

class SearchAdapter(
    @JvmField val events: ArrayList<SearchEventType>,
    val navigator: (SearchEvent, Int, String) -> Unit,
    val mapHandle: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read when the footer binds: true shows the spinner, false hides it with GONE.
     */
    @JvmField var showLoading = false
    /**
     * Passed to navigator together with sourceTag on each tap, using the value seen at bind time.
     */
    var sourceType: Int = 0
    /**
     * Filled into the no-result message when hasResults is false.
     */
    var emptyKeyword = ""
    var sourceTag = ""
    /**
     * The header shows its no-result image and text only when this is false.
     */
    var hasResults = true

    /**
     * Adds two rows for the header and footer, so an empty list still has a count of 2.
     */
    override fun getItemCount(): Int = events.size + 2

    // First row is the empty-result header, last row is the loading footer
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 2
        // The row after the last event is the footer; with 3 events it is position 4.
        events.size + 1 -> 1
        else -> {
            // Subtracts one for the header, so position 1 reads events[0].
            val current = events[position - 1]
            if (current is SearchEventType.NormalSearchEvent) {
                SearchViewHolder.viewType
            } else {
                // Every non-normal event type gets the map row.
                3
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        SearchViewHolder.viewType -> {
            SearchViewHolder(
                ItemSearchEventBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        2 -> {
            SearchEventEmptyVH(
                ItemSearchEventEmptyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        3 -> {
            MapViewHolder(
                ItemMapEventBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        1 -> {
            NewLoadingVH(
                ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        else -> throw Exception("viewType not found!")

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created above extends BindingViewHolder, so the cast holds and the checks
        // below choose the binding.
        val item = holder as BindingViewHolder
        if (item is SearchViewHolder) {
            // Uses the same one-row shift as getItemViewType, and the cast matches because only
            // NormalSearchEvent rows get a SearchViewHolder.
            val eventData =
                (events[position - 1] as SearchEventType.NormalSearchEvent).searchEvent
            // Copied to locals so the listener keeps this bind's values even if the fields change
            // later.
            val type = sourceType
            val tag = sourceTag
            val content = item.binding.viewNormalEvent
            content.tvEventName.text = eventData.eventName
            content.ivEventImage.loadImage(eventData.photoUrl)
            content.ivEventImage.setCornerRadius(R.dimen.top10_image_radius)
            content.tvEventTime.text =
                DateFormatter.formatDateRange(eventData.startTime, eventData.endTime, eventData.timeZone, 0)
            BindingEventViewHolder.bindEventInfo(item, eventData.eventPlaceType, eventData.city, content.ivPlace, content.tvPlace)
            item.itemView.setDebouncedClickListener {
                navigator(eventData, type, tag)
            }
        }

        when (item) {
            is NewLoadingVH -> {
                if (showLoading) {
                    item.binding.lvLoading.setVisibleOrInvisible(true)
                } else {
                    item.binding.lvLoading.visibility = View.GONE
                }
            }
            is SearchEventEmptyVH -> {
                val binding = item.binding
                // Both branches set the margins and visibility, so a recycled header always
                // matches the current hasResults.
                if (!hasResults) {
                    ViewHelper.setMargins(binding.root, 0, 0, 0, 8)
                    binding.ivNoEvent.setVisibleOrInvisible(true)
                    binding.tvNoEvent.setVisibleOrInvisible(true)
                    binding.tvNoEvent.text = String.format(
                        item.itemView.context.getString(StringsR.string.search_keyword_no_result),
                        emptyKeyword
                    )
                } else {
                    // With results, the header shrinks to nothing: both views are GONE and all
                    // margins are 0.
                    binding.ivNoEvent.visibility = View.GONE
                    binding.tvNoEvent.visibility = View.GONE
                    ViewHelper.setMargins(binding.root, 0, 0, 0, 0)
                }
            }
            is MapViewHolder -> {
                // The map row has no item data and only forwards taps to mapHandle.
                item.binding.card.setDebouncedClickListener {
                    mapHandle.invoke()
                }
            }

        }
    }

}
