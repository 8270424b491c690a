/*
 * Holds a highlight row's binding and an AnalyticsTracker named clickListener, passing the
 * binding's root view to BaseEventViewHolder; adds no logic.
 */
package com.syletro.android.accupass.page.channel.viewholder

import app.analytics.AnalyticsTracker
import com.syletro.android.accupass.databinding.HighlightItemBinding
import com.syletro.common.base.BaseEventViewHolder

class HighlightViewHolder(val binding: HighlightItemBinding,
                          val clickListener: AnalyticsTracker
) : BaseEventViewHolder(binding.root)
