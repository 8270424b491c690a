/*
 * Holder that keeps one organizer ranking row's binding for the adapter to fill, with view type
 * constant 0.
 */
package com.syletro.kingkong.ranking

import com.syletro.common.base.BindingViewHolder
import com.syletro.kingkong.databinding.ItemKingKongType3Binding

class RankOrgItemViewHolder(val binding: ItemKingKongType3Binding) : BindingViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
