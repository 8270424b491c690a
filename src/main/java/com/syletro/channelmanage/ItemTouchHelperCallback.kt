/*
 * Drives vertical drag-to-reorder for the channel sort list. Long-press drag and swipe are off, so
 * items move only when a drag is started through the helper. Each accepted move swaps two entries
 * in the adapter's list and publishes the type 0 keys in their new order to the adapter's
 * LiveData. A selected NormalChannelViewHolder gets a filled background and another handle tint,
 * and clearView restores the stroked background and the other tint.
 */
package com.syletro.channelmanage

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.base.BindingViewHolder
import app.ui.util.ImageLoader
import java.util.Collections

class ItemTouchHelperCallback(val adapter: ChannelSortAdapter) :
    ItemTouchHelper.Callback() {
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val sourcePosition = source.adapterPosition
        val targetPosition = target.adapterPosition
        val viewHolder = source as BindingViewHolder

        // 檢查移動是否合法（在可移動範圍內）
        if (targetPosition < adapter.channelCount && adapter.lastMovableIndex + 1 <= targetPosition) {
            Collections.swap(adapter.channels, sourcePosition, targetPosition)
            val list =
                adapter.channels.filter { it.type == 0 }
                    .map { it.key }

            // This LiveData is the titleLiveData handed to the adapter in ChannelSortObserver case
            // 5, so the titles follow the visible order after every swap.
            adapter.liveData.value = list
            adapter.notifyItemMoved(sourcePosition, targetPosition) // 执行移动动画
            return true
        }
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 滑动删除省略
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        when (viewHolder) {
            is NormalChannelViewHolder -> {
                viewHolder.binding.contentLayout.background =
                    viewHolder.itemView.context.getDrawable(R.drawable.bg_round_stroke_blue_gray1)
                ImageLoader.setTint(
                    viewHolder.binding.ivMove,
                    com.syletro.common.R.color.blue_gray3
                )
            }
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (viewHolder) {
            is NormalChannelViewHolder -> {
                viewHolder.binding.contentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        com.syletro.common.R.color.blue_gray2
                    )
                )
                ImageLoader.setTint(
                    viewHolder.binding.ivMove,
                    com.syletro.common.R.color.blue_gray4
                )
            }
        }
        // When a drag ends the holder passed in is null, which matches no branch, so only super
        // runs.
        super.onSelectedChanged(viewHolder, actionState)
    }
}
