package com.syletro.eventhistory

import com.syletro.common.base.BindingEventViewHolder
import com.syletro.eventhistory.databinding.ItemHistoryEventBinding

/*
 * @Description 事件历史 ViewHolder
 */
class EventHistoryViewHolder(val binding: ItemHistoryEventBinding) :BindingEventViewHolder(binding.root) {

}
