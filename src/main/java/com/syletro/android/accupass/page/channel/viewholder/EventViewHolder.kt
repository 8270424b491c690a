/*
 * Holds a channel event row's binding and an AnalyticsTracker, passing the binding's root view to
 * BaseEventViewHolder; it defines no logic itself.
 */
package com.syletro.android.accupass.page.channel.viewholder

import app.analytics.AnalyticsTracker
import com.syletro.common.base.BaseEventViewHolder
import com.syletro.common.databinding.ItemChannelEventBinding

class EventViewHolder(val binding: ItemChannelEventBinding,
                      val clickListener: AnalyticsTracker) : BaseEventViewHolder(binding.root)
