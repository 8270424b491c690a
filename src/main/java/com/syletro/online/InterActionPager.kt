/*
 * ViewPager2 adapter that maps each tab title to its fragment by comparing it with the localized
 * info, ask and poll strings. Item ids are title hash codes, letting FragmentStateAdapter match
 * existing fragments to tabs when the list changes.
 */
package com.syletro.online

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syletro.online.ask.AskFragment
import com.syletro.online.info.InfoFragment
import com.syletro.online.vote.VoteFragment
import com.syletro.strings.R

class InterActionPager(
    val activity: BasePlayerActivity,
    val tabs: ArrayList<String>
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val tabName = tabs[position]
        // Titles must be the same localized strings; any other title throws.
        return when (tabName) {
            activity.getString(R.string.info) -> {
                InfoFragment()
            }
            activity.getString(R.string.ask) -> {
                AskFragment()
            }
            activity.getString(R.string.poll) -> {
                VoteFragment()
            }
            else -> throw Exception("fragment not found")
        }
    }

    override fun getItemCount(): Int = tabs.size

    // Tabs are identified by the hash code of their title
    override fun containsItem(itemId: Long): Boolean {
        return tabs.find { it.hashCode().toLong() == itemId } != null
    }

    override fun getItemId(position: Int): Long {
       // Two titles with equal hash codes would share one id.
       return tabs[position].hashCode().toLong()
    }
}
