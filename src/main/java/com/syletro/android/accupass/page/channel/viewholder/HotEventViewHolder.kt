/*
 * Exposes a hot event row's binding and hands its root view to BaseEventViewHolder, with no other
 * state.
 */
package com.syletro.android.accupass.page.channel.viewholder

import com.syletro.android.accupass.databinding.HotEventItemBinding
import com.syletro.common.base.BaseEventViewHolder

class HotEventViewHolder(val binding: HotEventItemBinding
) : BaseEventViewHolder(binding.root)
