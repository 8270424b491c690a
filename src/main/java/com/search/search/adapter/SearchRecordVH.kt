/*
 * Holds a search-record row binding whose text and delete icon SearchRecordAdapter binds.
 */
package com.search.search.adapter

import com.syletro.common.base.BindingViewHolder
import com.search.search.databinding.ItemSearchRecordBinding

class SearchRecordVH(
    val binding: ItemSearchRecordBinding,
) : BindingViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
