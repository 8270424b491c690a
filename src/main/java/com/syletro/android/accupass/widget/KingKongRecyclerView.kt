package com.syletro.android.accupass.widget

import actions.GridItemClickAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.R
import com.syletro.core.model.GridItem
import extensions.loadPlaceholderImage
import extensions.setDebouncedClickListener

class KingKongRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Running sum of every horizontal dx added by SlipScrollListener. It is read back there to
     * place the slider indicator.
     */
    var endX = 0

    /** The listener that moves the slider in [scrollBar] as this row scrolls across [visibleWidth]. */
    fun createScrollListener(visibleWidth: Int, scrollBar: View) = SlipScrollListener(this, visibleWidth, scrollBar)

    /**
     * Adapter for a row of icon and label grid items. dataList is a plain var, so replacing it does
     * not notify the adapter by itself.
     */
    class KingKongLinearAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var channelCode = ""
        var dataList: List<GridItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_grid_icon, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = dataList[position]
            val imageView = holder.itemView.findViewById<ImageView>(R.id.imgGrid)
            val textView = holder.itemView.findViewById<TextView>(R.id.tvGrid)
            imageView.loadPlaceholderImage(item.iconUrl)
            textView.text = item.name

            // The click action is rebuilt on each bind so it carries the item and holder now shown
            // at this position.
            holder.itemView.setDebouncedClickListener(GridItemClickAction(item, this, 0, holder))
        }

        override fun getItemCount(): Int = dataList.size

        inner class ItemViewHolder(view: View) :
            RecyclerView.ViewHolder(view)
    }
}
