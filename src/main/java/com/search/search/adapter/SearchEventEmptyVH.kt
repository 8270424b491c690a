/*
 * Holds the header row binding that SearchAdapter fills with the no-result image and message.
 */
package com.search.search.adapter

import com.syletro.common.base.BindingEventViewHolder
import com.search.search.databinding.ItemSearchEventEmptyBinding

class SearchEventEmptyVH(val binding: ItemSearchEventEmptyBinding) :
    BindingEventViewHolder(binding.root) {

}
