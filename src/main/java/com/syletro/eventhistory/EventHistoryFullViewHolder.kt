package com.syletro.eventhistory

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemSearchEventBinding

/*
 * @Description 大卡
 */
class EventHistoryFullViewHolder(val binding: ItemSearchEventBinding) :
    BindingEventViewHolder(binding.root)
