/*
 * Exposes a grid block row's binding and hands its root view to BaseViewHolder.
 */
package com.syletro.android.accupass.page.channel.viewholder

import com.syletro.android.accupass.databinding.ItemGridBlockBinding
import com.syletro.common.base.BaseViewHolder

class GridBlockViewHolder(val binding: ItemGridBlockBinding
): BaseViewHolder(binding.root)
