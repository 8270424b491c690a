package com.syletro.android.accupass.page.channel.viewholder

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemTop10BottomShoppingBinding

/**
 * Built on BindingEventViewHolder, not BaseEventViewHolder, like Top10EventViewHolder.
 */
class Top10BottomShoppingViewHolder(val binding: ItemTop10BottomShoppingBinding): BindingEventViewHolder(binding.root)
