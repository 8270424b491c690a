/*
 * Holds a wall row binding and redraws its heart icon from an item's follow flag, both on a full
 * bind and on payload-only updates.
 */
package com.syletro.like.collectionwall

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.core.model.WallEventData
import com.syletro.like.R
import com.syletro.like.databinding.WallItemBinding

class WallItemVH(val binding: WallItemBinding) :
    BindingEventViewHolder(binding) {
    companion object {
        const val viewType = 0
    }

    fun updateFollowIcon(eventData: WallEventData) {
        binding.apply {
            // Solid heart when followed, hollow otherwise.
            if (eventData.isFollow) {
                ivLike.setImageResource(R.drawable.ic_solid_heart)
            } else {
                ivLike.setImageResource(R.drawable.ic_hollow_heart)
            }
        }
    }
}
