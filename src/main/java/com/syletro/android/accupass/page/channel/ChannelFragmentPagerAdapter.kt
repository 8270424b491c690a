/*
 * Supplies one ChannelFragment per channel to a view pager, and only the current page is resumed.
 * Parallel lists hold each channel's fields by index. getItem packs the entry at a position into
 * the fragment's argument bundle.
 */
package com.syletro.android.accupass.page.channel

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ChannelFragmentPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    val channelItems = ArrayList<Any>()
    val channelKeys = ArrayList<Any>()
    val channelTypes = ArrayList<Any>()

    val cities = ArrayList<Any?>()
    val channelLabels = ArrayList<String>()

    /**
     * The count comes from channelItems alone, so the other lists need at least as many entries,
     * or getItem fails with an index or cast error.
     */
    override fun getCount(): Int {
        return channelItems.size
    }

    override fun getItem(position: Int): Fragment {
        val channelKey: String = channelKeys[position] as String
        val channelLabel: String = channelLabels[position] as String
        val channelType = (channelTypes[position] as Number).toInt()
        val city: String? = cities[position] as String?

        val arguments: Bundle = bundleOf("channel_key" to channelKey, "channel_label" to channelLabel).apply {
            putInt("channel_type", channelType)
            putString("city", city)
        }
        return ChannelFragment().also {
            it.arguments = arguments
        }
    }
}
