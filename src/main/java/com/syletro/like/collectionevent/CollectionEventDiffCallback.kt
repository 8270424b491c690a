/*
 * Compares FavoriteEvent items for a list diff: items count as the same when fully equal, and
 * their contents as unchanged when eventIdNumber matches.
 */
package com.syletro.like.collectionevent

import androidx.recyclerview.widget.DiffUtil
import com.syletro.core.model.FavoriteEvent

class CollectionEventDiffCallback : DiffUtil.ItemCallback<FavoriteEvent>() {

    override fun areItemsTheSame(oldItem: FavoriteEvent, newItem: FavoriteEvent): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FavoriteEvent, newItem: FavoriteEvent): Boolean {
        return oldItem.eventIdNumber == newItem.eventIdNumber
    }
}
