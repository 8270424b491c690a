/*
 * Keeps the page-indicator dots in step with the ViewPager. When a page is selected, its dot
 * becomes a wide selected image and every other dot a small unselected one. Scroll callbacks do
 * nothing.
 */
package com.syletro.android.accupass

import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.extend.sizeToDP

class PointPageChangeListener(
    private val adapter: ChannelFragment.ItemAdapter,
    private val holder: ChannelFragment.ItemAdapter.EventItemViewHolder
) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        val holderPoints = holder.points
        // With no dots on the holder, selecting a page changes nothing.
        if (holderPoints != null) {
            val size = holderPoints.size
            for (i in 0 until size) {
                // The selected dot is sized 30 by 10 through sizeToDP; indexing throws if position
                // is at or past the number of dots.
                val layoutParams = holderPoints[position].layoutParams
                layoutParams.width = adapter.fragment.requireContext().sizeToDP(30)
                layoutParams.height = adapter.fragment.requireContext().sizeToDP(10)
                holderPoints[position].layoutParams = layoutParams
                holderPoints[position].setImageResource(R.drawable.yes_select)
                // Every other dot shrinks to 10 by 10 and shows as unselected, so with 4 dots and
                // position 2, dots 0, 1 and 3 shrink.
                if (position != i) {
                    val params = holderPoints[i].layoutParams
                    params.width = adapter.fragment.requireContext().sizeToDP(10)
                    params.height = adapter.fragment.requireContext().sizeToDP(10)
                    holderPoints[i].layoutParams = params
                    holderPoints[i].setImageResource(R.drawable.no_select)
                }
            }
        }
    }

}
