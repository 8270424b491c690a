/*
 * Exposes a top-10 event row's binding and passes its root view to BindingEventViewHolder.
 */
package com.syletro.android.accupass.page.channel.viewholder

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemTop10EventBinding

class Top10EventViewHolder(val binding: ItemTop10EventBinding
) : BindingEventViewHolder(binding.root)
