/*
 * Builds the notification screen. createBinding builds the binding by hand from the inflated
 * layout. onCreate then titles the toolbar, fills a pager adapter with one notification fragment
 * and its tab title, and links the tab strip to the pager. The adapter keeps two lists, fragments
 * and titles, whose entries must line up by index.
 */
package com.syletro.notification

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.databinding.ViewToolbarBinding
import com.syletro.notification.databinding.ActivityNotificationBinding
import com.syletro.strings.R
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

/**
 * Shows the notification list inside a single-tab pager.
 */
class NotificationActivity : NewBaseActivity<ActivityNotificationBinding>() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun getTrackingCategory(): String = "NotificationActivity"
    override fun getScreenName(): String = "NotificationActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar binding is bound onto the activity binding's root layout, which is read only
        // after super.onCreate returns.
        val viewStub = ViewToolbarBinding.bind(binding.rootLayout)
        trackingEnabled = false
        val titleNotifications = getString(R.string.title_notifications)
        viewStub.toolbar.apply {
            title = titleNotifications
            setNavigationIcon(com.syletro.common.R.drawable.ic_toolbar_back)
            setNavigationOnClickListener { finish() }
        }

        // Fragments and titles are added in pairs, because getItem and getPageTitle index both
        // lists with the same position.
        val fragmentAdapter = PagerStateAdapter(supportFragmentManager)
        fragmentAdapter.run {
            fragments.add(NotificationFragment())
            titles.add("Notifications")
        }

        binding.viewPager.adapter = fragmentAdapter
        // setupWithViewPager creates one tab per page from the adapter's page titles, so it runs
        // after the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Required children are looked up in turn, and missingId holds the id last checked. If the
     * pager exists but the tab layout does not, the exception names the tab layout id.
     */
    override fun createBinding(): ActivityNotificationBinding {
        val view = layoutInflater.inflate(com.syletro.notification.R.layout.activity_notification, null, false)
        var missingId = com.syletro.notification.R.id.notification_pager
        val pager = ViewBindings.findChildViewById<ViewPager>(view, missingId)
        if (pager != null) {
            missingId = com.syletro.notification.R.id.notification_tab_layout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId)
            if (tabLayout != null) {
                return ActivityNotificationBinding(view as ConstraintLayout, pager, tabLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view reaches the resumed state.
     */
    inner class PagerStateAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val fragments = ArrayList<Any>()
        val titles = ArrayList<Any>()

        override fun getCount(): Int = fragments.size

        /**
         * Returns the stored instance rather than a new fragment, after setting its arguments to a
         * bundle with the matching title under "title". The title entry must be a String or the
         * cast throws.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle().apply {
                putString("title", titles[position] as String)
            }
            fragments[position].also {
                (it as Fragment).arguments = bundle
            }
            return fragments[position] as Fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position] as CharSequence
        }
    }

}
