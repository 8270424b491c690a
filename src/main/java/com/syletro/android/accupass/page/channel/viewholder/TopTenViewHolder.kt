/*
 * Holds a top-10 row's binding together with a LifecycleOwner and an AnalyticsTracker for the code
 * that binds the row; passes the root view to BaseEventViewHolder and adds no logic.
 */
package com.syletro.android.accupass.page.channel.viewholder

import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsTracker
import com.syletro.android.accupass.databinding.Top10NewEventItemBinding
import com.syletro.common.base.BaseEventViewHolder

class TopTenViewHolder(val binding: Top10NewEventItemBinding,
                       val lifecycleOwner: LifecycleOwner,
                       val clickListener: AnalyticsTracker) : BaseEventViewHolder(binding.root)
