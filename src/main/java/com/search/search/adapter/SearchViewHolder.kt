/*
 * Holds a normal event row binding that SearchAdapter fills with the event's name, image, time and
 * place.
 */
package com.search.search.adapter

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemSearchEventBinding

class SearchViewHolder(val binding: ItemSearchEventBinding) :
    BindingEventViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
