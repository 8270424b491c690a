/*
 * Same shape as LoadingVH: wraps ItemLoadingBinding, rooted at binding.root.
 */
package com.syletro.common

import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemLoadingBinding

class NewLoadingVH(
    val binding: ItemLoadingBinding
): BindingViewHolder(binding.root)
