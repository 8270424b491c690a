/*
 * Holds the binding for a normal channel row so drag styling can reach its views.
 */
package com.syletro.channelmanage

import com.syletro.channelmanage.databinding.ItemChannelSortNormalBinding
import com.syletro.common.base.BindingViewHolder

class NormalChannelViewHolder(val binding: ItemChannelSortNormalBinding) :
    BindingViewHolder(binding.getRoot())
