/*
 * Holds one grid item's view binding together with the item width the adapter passes in.
 */
package com.syletro.kingkong

import com.syletro.common.base.BindingViewHolder
import com.syletro.kingkong.databinding.ItemKingKongType1Binding

class KingKongVH (val binding : ItemKingKongType1Binding, val itemWidth : Int) :
    BindingViewHolder(binding.root)
