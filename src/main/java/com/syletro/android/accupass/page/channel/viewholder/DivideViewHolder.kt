/*
 * Wraps a divider row's binding and passes its root view to BaseViewHolder.
 */
package com.syletro.android.accupass.page.channel.viewholder

import com.syletro.android.accupass.databinding.DivideItemBinding
import com.syletro.common.base.BaseViewHolder

class DivideViewHolder(val binding: DivideItemBinding): BaseViewHolder(binding.root)
