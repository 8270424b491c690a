/*
 * Shows favorite events as search-style rows. onCreateViewHolder inflates an
 * ItemSearchEventBinding into a SearchViewHolder, and onBindViewHolder fills its nested
 * normal-event view with the title, place, image, date range and a click listener built from the
 * holder and the item. Rows are diffed with CollectionEventDiffCallback.
 */
package com.syletro.like.collectionevent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.R
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemSearchEventBinding
import com.syletro.core.model.FavoriteEvent
import dateutils.DateFormatter
import favoriteclicks.FavoriteClickListener
import viewutils.ImageBinder
import viewutils.ViewClicks

class CollectionEventAdapter :
    ListAdapter<FavoriteEvent, RecyclerView.ViewHolder>(CollectionEventDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast throws ClassCastException for any holder that is not a
        // BindingViewHolder; only SearchViewHolder instances, the type created below, are then
        // bound.
        val bindingViewHolder = holder as BindingViewHolder
        if (bindingViewHolder is SearchViewHolder) {
            with(bindingViewHolder) {
                val item = getItem(position)
                with(binding.viewNormalEvent) {
                    tvEventTitle.text = item.name
                    bindPlace(
                        item.eventPlaceType,
                        item.location,
                        ivEventType,
                        tvEventTypeOrCity
                    )
                    ImageBinder.loadImage(imgEventImage, item.photoUrl)
                    ImageBinder.setCornerRadius(imgEventImage, R.dimen.top10_image_radius)
                    tvDate.text = DateFormatter.format(item.startDateTime, item.endDateTime, item.timeZone, 0)
                    ViewClicks.bindClick(layoutNormalEvent, FavoriteClickListener(bindingViewHolder, item))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored
        // since there is one row type.
        val binding = ItemSearchEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }
}
