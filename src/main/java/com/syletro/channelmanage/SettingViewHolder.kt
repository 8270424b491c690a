/*
 * Holds the binding for a settings row together with the RemoteConfigs instance passed in.
 */
package com.syletro.channelmanage

import com.syletro.channelmanage.databinding.ItemChannelSortSettingBinding
import com.syletro.common.base.BindingViewHolder
import app.analytics.RemoteConfigs

class SettingViewHolder(
    val binding: ItemChannelSortSettingBinding,
    val abTest: RemoteConfigs,
) : BindingViewHolder(binding.root) {
}
