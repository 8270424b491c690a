/*
 * Shows the user's favorites as two swipeable tabs, an event wall and an event list, under a
 * toolbar titled from resources. PagerStateAdapter keeps fragment instances created up front in
 * tabViewInit, paired by index with their tab titles, and the tab strip takes its labels from it.
 * Analytics screen names are set to "Favorite" on each resume and to a per-tab name on later tab
 * selections.
 */
package com.syletro.android.accupass.page.member.favorite

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

class FavoriteActivity : BaseActivity() {
    private lateinit var pager_adapter: PagerStateAdapter
    private  lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun setScreenName(): String = "Favorite"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)

        val myToolbar = findViewById<View>(R.id.toolbar) as Toolbar
        myToolbar.title = resources.getString(R.string.member_userfavorite)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)


        tabViewInit()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Favorite", null);
    }

    fun tabViewInit(){
        // Titles are paired with fragments by position, so this order must match the addFragment
        // calls below.
        val titleArray = arrayListOf(getString(R.string.collection_event_wall), getString(R.string.collection_event))
        pager_adapter = PagerStateAdapter(this.supportFragmentManager)
        pager_adapter.addFragment(CollectionWallFragment(), titleArray[0])
        pager_adapter.addFragment(CollectionEventFragment(), titleArray[1])

        val viewPager = findViewById<ViewPager>(R.id.collection_pager)
        viewPager.adapter = pager_adapter

        // This is linked after the adapter is set, because the tabs are built from its page count
        // and getPageTitle.
        findViewById<TabLayout>(R.id.collection_tab_select).setupWithViewPager(findViewById(R.id.collection_pager) as ViewPager?)

        findViewById<TabLayout>(R.id.collection_tab_select).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
               val position = tab?.position
                // Position 0 is the wall tab and 1 is the event tab, following the addFragment
                // order; a null position logs nothing.
                when (position) {
                    0 -> {
                        FirebaseAnalytics.getInstance(this@FavoriteActivity).setCurrentScreen(this@FavoriteActivity, "Favorite_Organizer", null);
                    }
                    1 -> {
                        FirebaseAnalytics.getInstance(this@FavoriteActivity).setCurrentScreen(this@FavoriteActivity, "Favorite_Event", null);
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Only the visible page is moved to resumed, so each fragment's onResume runs when its tab is
     * shown.
     */
    inner class PagerStateAdapter(fm: FragmentManager?) :
        FragmentStatePagerAdapter(
            fm!!,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Fragments and titles are appended together, which keeps both lists the same length and
         * index-aligned.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Returns the stored instance rather than a new one, after writing its position as the
         * "type" argument each time it is requested.
         */
        override fun getItem(position: Int): Fragment {
            val page_bundle = Bundle()
            page_bundle.putInt("type", position)

            mFragmentList[position].arguments = page_bundle
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

    }
}
