/*
 * Backs a reorderable channel list in which every channel gets one row, followed by one extra
 * settings row at the end. getItemViewType picks the layout, onCreateViewHolder builds the
 * matching binding holder and onBindViewHolder fills it, so the three must agree on codes 0, 1 and
 * 2. Only rows of code 0 get a touch listener on their move handle, and that listener receives
 * this adapter and the holder. refreshPositions derives cached indexes from channels and runs once
 * at construction, so after channels changes it must be called again or lastMovableIndex and
 * channelCount go stale.
 */
package com.syletro.channelmanage

import app.analytics.RemoteConfigs
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.syletro.channelmanage.databinding.ItemChannelSortFixedBinding
import com.syletro.channelmanage.databinding.ItemChannelSortNormalBinding
import com.syletro.channelmanage.databinding.ItemChannelSortSettingBinding
import com.syletro.common.base.BindingViewHolder
import com.syletro.core.model.Channel
import com.syletro.strings.R as StringsR
import util.setDebouncedClickListener

class ChannelSortAdapter(
    val config: RemoteConfigs,
    val channels: MutableList<Channel>,
    val liveData: MutableLiveData<List<String>?>,
    val dragListener: ChannelSortNavigator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var touchHelper: ItemTouchHelper? = null
    /**
     * Index of the last channel whose type is 1 or 2, or -1 when there is none; for types [1, 2,
     * 0, 0] it is 1.
     */
    var lastMovableIndex: Int = -1
    /**
     * Snapshot of channels.size taken by refreshPositions; it leaves out the settings row, so it
     * is one less than getItemCount.
     */
    var channelCount: Int = 0

    init {
        refreshPositions()
    }

    // 強制刷新所有計算的位置
    fun refreshPositions() {
        try {
            // last with a predicate throws NoSuchElementException when nothing matches, and the
            // catch below turns that into -1.
            val lastMovable = channels.last { it.type == 2 || it.type == 1 }
            lastMovableIndex = channels.lastIndexOf(lastMovable)
            channelCount = channels.size
        } catch (e: Exception) {
            lastMovableIndex = -1
            e.toString()
            channelCount = channels.size
        }
    }

    override fun getItemCount(): Int {
        return channels.size + 1 //+1 for setting btn
    }
    override fun getItemViewType(position: Int): Int {

        return when {
            // The position just past the last channel is the settings row. Checking it first keeps
            // channels[position] from being read out of range, so with 4 channels position 4 maps
            // to 2.
            position == channels.size -> 2
            channels[position].type == 2 || channels[position].type == 1 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BindingViewHolder
        when (holder) {
            is NormalChannelViewHolder -> {
                val item = channels[position]
                holder.binding.tvCategoryName.text = item.label
                // A new listener is attached on every bind and replaces the one set when this view
                // showed another position; it gets code 0, this adapter and the holder.
                holder.binding.ivMove.setOnTouchListener(ChannelTouchListener(0, this@ChannelSortAdapter, baseHolder))
            }

            is FixedChannelViewHolder -> {
                val item = channels[position]
                holder.binding.tvCategoryName.text = item.label
            }

            is SettingViewHolder -> {
                // The label depends on the remote value channelSelectTest: exactly "a" shows the
                // settings text, and any other value shows the add text.
                val isAbTest: Boolean = RemoteConfigs.getConfigString("channelSelectTest") == "a"
                val binding = holder.binding
                binding.tvCategoryName.text = if (isAbTest) {
                    holder.itemView.context.getString(StringsR.string.settings)
                } else {
                    holder.itemView.context.getString(StringsR.string.add)
                }
                // Tapping the settings row invokes dragListener, the navigator passed into the
                // constructor.
                binding.root.setDebouncedClickListener{
                    dragListener.invoke()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> NormalChannelViewHolder(
                ItemChannelSortNormalBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            1 -> FixedChannelViewHolder(
                ItemChannelSortFixedBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            2 -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_channel_sort_setting, parent, false)
                SettingViewHolder(
                    ItemChannelSortSettingBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    config
                )
            }

            else -> {
                // Any code other than 0, 1 or 2 fails here, so a new code returned by
                // getItemViewType needs its own branch.
                throw Exception("viewType not found!!!")
            }
        }
    }
}
