/*
 * View holder exposing an ItemLoadingBinding, rooted at its root view.
 */
package com.syletro.common

import com.syletro.common.base.BindingViewHolder
import com.syletro.common.databinding.ItemLoadingBinding

class LoadingVH(
    val binding: ItemLoadingBinding
): BindingViewHolder(binding.root)
