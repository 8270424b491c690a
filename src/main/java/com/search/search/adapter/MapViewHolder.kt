/*
 * Holds a map-event row binding whose card SearchAdapter wires to its map callback.
 */
package com.search.search.adapter

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemMapEventBinding

class MapViewHolder(val binding: ItemMapEventBinding) :
    BindingEventViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
