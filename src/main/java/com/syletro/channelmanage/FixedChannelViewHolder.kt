/*
 * Row holder for channels of type 1 or 2; it is bound with the label only and gets no touch
 * listener.
 */
package com.syletro.channelmanage

import com.syletro.channelmanage.databinding.ItemChannelSortFixedBinding
import com.syletro.common.base.BindingViewHolder

internal class FixedChannelViewHolder(val binding: ItemChannelSortFixedBinding) : BindingViewHolder(binding.root)
