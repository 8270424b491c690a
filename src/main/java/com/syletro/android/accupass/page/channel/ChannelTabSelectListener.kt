/*
 * Keeps tab colors and the fragment's selection in step with the TabLayout. Positions below
 * adapter.channelItems.size are channel tabs with a custom text view. The position equal to that
 * size is one extra icon tab. Selecting a channel tab records its key and index on the fragment
 * and lets the base listener move the pager.
 */
package com.syletro.android.accupass.page.channel

import android.graphics.PorterDuff
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.R
import com.google.android.material.tabs.TabLayout

class ChannelTabSelectListener(
    private val fragment: FeatureFragment,
    private val tabLayout: TabLayout,
    private val selectedColor: Int,
    private val unselectedColor: Int,
    pager: ViewPager,
) : TabLayout.ViewPagerOnTabSelectedListener(pager) {
    /**
     * Reselecting a tab does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // With three channel items, positions 0 to 2 are channels and position 3 is the extra tab.
        // Super is not called for that tab, so the pager stays put, and indicator color 0 makes
        // the indicator transparent.
        if (tab.position == fragment.adapter.channelItems.size) {
            fragment.selectedKey = fragment.channelKeyArg
            tabLayout.setSelectedTabIndicatorColor(0)
            val tabIcon = tab.icon
            tabIcon?.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP)
            FeatureFragment.disableAllCaps(tab)
        } else {
            val channels = fragment.channels
            // If channels is null or the entry has no key, the key falls back to an empty string.
            val key = channels?.get(tab.position)?.key ?: ""
            fragment.channelKeyArg = key
            fragment.selectedIndex = tab.position
            val customView = tab.customView
            if (customView != null) {
                val cutomTextView = customView.findViewById<TextView>(R.id.channel_name)
                cutomTextView?.let {
                    it.setTextColor(
                        selectedColor
                    )
                }
            }
            tabLayout.setSelectedTabIndicatorColor(selectedColor)
            // The base listener switches the pager to tab.position, so tab indices must match the
            // pager's page order.
            super.onTabSelected(tab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // Mirrors onTabSelected, restoring unselectedColor on the extra tab's icon or on the
            // channel name text.
            if (tab.position == fragment.adapter.channelItems.size) {
                val tabIcon = tab.icon
                tabIcon?.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP)
                FeatureFragment.disableAllCaps(tab)
            } else {
                val cv = tab.customView
                if (cv != null) {
                    val cutomTextView = cv.findViewById<TextView>(R.id.channel_name)
                    if (cutomTextView != null) {
                        cutomTextView.setTextColor(unselectedColor)
                    }
                }
            }
        }
    }
}
