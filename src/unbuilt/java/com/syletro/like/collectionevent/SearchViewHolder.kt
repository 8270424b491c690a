/*
 * Keeps the search-event row binding public so the adapter can reach its views.
 */
package com.syletro.like.collectionevent

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemSearchEventBinding

class SearchViewHolder(val binding: ItemSearchEventBinding) :
    BindingEventViewHolder(binding)
