package com.syletro.eventhistory

import androidx.recyclerview.widget.DiffUtil
import app.localdata.room.EventRecord as HistoryEvent

class HistoryEventDiffCallback : DiffUtil.ItemCallback<HistoryEvent>() {
    // 所有 Event 都视为同一项，变化由 areContentsTheSame 判断
    override fun areItemsTheSame(oldItem: HistoryEvent, newItem: HistoryEvent): Boolean {
        return true
    }

    // 检查Event内容是否发生了变化
    override fun areContentsTheSame(oldItem: HistoryEvent, newItem: HistoryEvent): Boolean {
        // Only id and update time are compared, so a change to just the name, image or dates is not
        // treated as new content.
        return oldItem.eventId == newItem.eventId && oldItem.updateTime == newItem.updateTime
    }
}
