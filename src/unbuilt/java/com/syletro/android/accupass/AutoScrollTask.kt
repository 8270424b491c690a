/*
 * Advances a card's top ViewPager by one page on each timer tick, wrapping from the last page back
 * to the first, so with 3 URLs the pages run 0, 1, 2, 0.
 */
package com.syletro.android.accupass

import androidx.viewpager.widget.ViewPager
import java.util.TimerTask

class AutoScrollTask(private val adapter: ChannelFragment.ItemAdapter, private val holder: ChannelFragment.ItemAdapter.EventItemViewHolder, private val urlList: Array<String>) : TimerTask() {
    override fun run() {
        // TimerTask runs off the UI thread, so the page change is posted to it; with no activity
        // attached the tick does nothing.
        adapter.fragment.activity?.runOnUiThread {
            if (holder.item.findViewById<ViewPager>(R.id.card_top_pager).currentItem >= urlList.size - 1) {
                holder.item.findViewById<ViewPager>(R.id.card_top_pager).currentItem = 0//回到第 1 張
            } else {
                holder.item.findViewById<ViewPager>(R.id.card_top_pager).currentItem =
                    holder.item.findViewById<ViewPager>(R.id.card_top_pager).currentItem + 1
            }
        }
    }

}
