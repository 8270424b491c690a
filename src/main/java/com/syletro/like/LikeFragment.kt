/*
 * Shows two tabs, CollectionWallFragment and CollectionEventFragment, in a ViewPager fed by a
 * FragmentStatePagerAdapter on the child fragment manager. initViews fills the adapter's title
 * list, links the tab bar to the pager and picks the starting tab from the arguments. A local
 * broadcast with action "LIKE_INDEX" can later switch to the second tab. Its receiver is
 * registered in initViews and removed in onDestroyView, so both calls follow the view's lifetime.
 */
package com.syletro.like

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syletro.common.base.NewBaseFragment
import com.syletro.like.collectionevent.CollectionEventFragment
import com.syletro.like.collectionwall.CollectionWallFragment
import com.syletro.like.databinding.FragmentLikeBinding

class LikeFragment: NewBaseFragment<FragmentLikeBinding>() {

    /**
     * Set in initViews; being lateinit, reading it before then throws.
     */
    lateinit var pagerAdapter: PagerStateAdapter

    override fun getScreenName(): String {
        return "LikeFragment"
    }

    override fun getEventName(): String {
        return "LikeFragment"
    }

    override fun initViews(binding: FragmentLikeBinding) {
        recordEnabled = false

        binding.apply {
            pagerAdapter = PagerStateAdapter(childFragmentManager)
            // Title order must match getItem: index 0 is CollectionWallFragment and index 1 is
            // CollectionEventFragment. getCount reads this list, so a third title with no matching
            // case would make getItem throw.
            pagerAdapter.items.add(getString(com.syletro.strings.R.string.collection_organizer))
            pagerAdapter.items.add(getString(com.syletro.strings.R.string.collection_event))
            collectionPager.adapter = pagerAdapter
            collectionTabSelect.setupWithViewPager(collectionPager)

            // With no arguments, or no "INDEX" key, the pager opens on tab 0.
            collectionPager.currentItem = arguments?.getInt("INDEX") ?: 0
        }

        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(indexReceiver, IntentFilter("LIKE_INDEX"))
        }
    }

    /**
     * Any "LIKE_INDEX" broadcast selects tab 1 and ignores the intent's extras.
     */
    private val indexReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.collectionPager.currentItem = 1
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(indexReceiver)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLikeBinding {
        return FragmentLikeBinding.inflate(inflater, container, false)
    }

    /**
     * With this behavior only the visible page's fragment reaches RESUMED, and the others stay at
     * STARTED.
     */
    inner class PagerStateAdapter(manager: FragmentManager): FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        val items: ArrayList<String> = arrayListOf()

        override fun getCount(): Int = items.size

        /**
         * Returns a new fragment on each call, because the state adapter owns and restores page
         * instances.
         */
        override fun getItem(position: Int): Fragment {
            return when(position) {
                0 -> CollectionWallFragment()
                1 -> CollectionEventFragment()
                else -> throw Exception("position not found")
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items[position]
        }
    }

}
