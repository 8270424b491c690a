/*
 * Diffs WallEventData rows by id, and treats contents as changed only when the follow flag or the
 * follow count differs.
 */
package com.syletro.like.collectionwall

import androidx.recyclerview.widget.DiffUtil
import com.syletro.core.model.WallEventData

class CollectionWallDiffCallback : DiffUtil.ItemCallback<WallEventData>() {

    override fun areItemsTheSame(oldItem: WallEventData, newItem: WallEventData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WallEventData, newItem: WallEventData): Boolean {
        return oldItem.isFollow == newItem.isFollow
                && oldItem.followCount == newItem.followCount
    }

    /**
     * The new item itself is the payload, which the wall adapter reads back for a partial update.
     */
    override fun getChangePayload(oldItem: WallEventData, newItem: WallEventData): Any {
        return newItem
    }
}
