/*
 * Holds a divider row's binding with an isCompact flag for whatever binds the row; adds no
 * behavior.
 */
package com.syletro.android.accupass.page.channel.viewholder

import com.syletro.android.accupass.databinding.DivideItemGuessYouLikeBinding
import com.syletro.common.base.BaseViewHolder

class DivideGuessYouLikeViewHolder(val binding: DivideItemGuessYouLikeBinding,
                           val isCompact: Boolean
) : BaseViewHolder(binding.root)
