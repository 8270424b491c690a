/*
 * Shows a two-tab pager of CollectionWallFragment and CollectionEventFragment pages, or opens the
 * login screen instead when no user is signed in. onCreateView checks login state through
 * AccuAPIService and builds the pager with tabViewInit only when the user is logged in. The pager
 * uses the child fragment manager, so its pages belong to this fragment. Tab selections and each
 * resume send screen names to Firebase Analytics.
 */
package com.syletro.android.accupass.page.member.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.RegistedEvent
import com.syletro.android.accupass.page.member.LoginActivity1
import com.syletro.android.accupass.service.AccuAPIService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

class FavoriteFragment : Fragment() {
  private lateinit var pager_adapter: PagerStateAdapter
  private lateinit var registedEvent: RegistedEvent

  companion object {
    /**
     * Returns a fragment with no arguments set.
     */
    fun newInstance(): FavoriteFragment =
      FavoriteFragment().apply {
      }
  }

  private fun toLogin(view: View) {
    startActivity(Intent(view.context, LoginActivity1::class.java))
  }

  /**
   * Follows the same parallel-list pattern as the pager adapter in MGMActivity: titles and
   * fragments share indexes, and fm must not be null.
   */
  inner class PagerStateAdapter(fm: FragmentManager?) :
    FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
      mFragmentList.add(fragment)
      mFragmentTitleList.add(title)
    }

    override fun getItem(position: Int): Fragment {
      var bundle = Bundle()
      bundle.putInt("type", position)
      // Each call overwrites the page's arguments with its position stored under "type".
      mFragmentList[position].arguments = bundle
      return mFragmentList[position]
    }

    override fun getCount(): Int = mFragmentList.count()

    override fun getPageTitle(position: Int): CharSequence {
      return mFragmentTitleList.get(position)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_collection, container, false)

    // 沒有登入，直接跳轉至登入頁
    if (AccuAPIService.isNotLogin()) {
      // The inflated layout is still returned, but its pager is left without an adapter.
      toLogin(view)
    }
    else{
      tabViewInit(view)
    }

    return view
  }

  fun tabViewInit(view:View){

    var viewPager = view.findViewById<ViewPager>(R.id.favorite_viewPager)
    var tabLayout = view.findViewById<TabLayout>(R.id.favorite_tabLayout)

    val titles = arrayListOf<String?>(getString(R.string.collection_event_wall),getString(R.string.collection_event))

    // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
    // activity.
    pager_adapter = PagerStateAdapter(childFragmentManager)
    pager_adapter.addFragment(CollectionWallFragment(),titles[0]!!)
    pager_adapter.addFragment(CollectionEventFragment(),titles[1]!!)
    viewPager.adapter = pager_adapter

    // Must come after the adapter is set, because the tabs are built from its page titles.
    tabLayout.setupWithViewPager(viewPager)
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {

      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {

      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position) {
          // Position 0 is the collection wall page and position 1 is the collection event page,
          // matching the order of addFragment calls above.
          0 -> {
            FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(activity!!, "Favorite_Organizer", null)
          }
          1 -> {
            FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(activity!!, "Favorite_Event", null)
          }
        }
      }
    })

  }

  override fun onResume() {
    super.onResume()
    // Logs "Favorite" on every resume, even when the user is not logged in and the login screen
    // was launched.
    FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(activity!!, "Favorite", null)
  }
}
