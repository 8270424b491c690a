/*
 * Hosts a two-tab pager with an MGMInputFragment page and an MGMResultListFragment page, whose
 * selected page follows the view model's currentPageIndex LiveData. startMGMActivity packs a page
 * index and an invite code into an "args" bundle. onCreate builds the pager before it observes
 * currentPageIndex, then posts the bundle's values so the observer moves the pager once they
 * arrive. Tab selections and each resume report screen names to Firebase Analytics.
 */
package com.syletro.android.accupass.page.member.mgm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList

class MGMActivity : BaseActivity() {

  companion object {
    const val TAG = "MGMActivity"
    /**
     * Both values are nested in a Bundle under the "args" extra rather than stored as top-level
     * extras, because that is the shape onCreate reads back.
     */
    fun startMGMActivity(ctx: Context, page: Int, inviteCode: String) {
      val args = Bundle().apply {
        putInt("page", page)
        putString("inviteCode", inviteCode)
      }

      val intent = Intent(ctx, MGMActivity::class.java)
      intent.putExtra("args", args)
      ctx.startActivity(intent)
    }
  }

  /**
   * Created lazily on first access through MGMFactory and kept across configuration changes, so
   * values posted on the first start are still there after recreation.
   */
  val mgmViewModel: MGMViewModel by viewModels { MGMFactory(this) }
  private lateinit var firebaseAnalytics :FirebaseAnalytics
  private lateinit var pager_adapter:PagerStateAdapter
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_mgm)
    val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
      title = resources.getString(R.string.mgm_title)
    }
    firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    // This must run before the observer below is registered, so the pager already has both pages
    // when the first index arrives.
    tabViewInit()

    mgmViewModel.currentPageIndex.observe(this, Observer {
      // For example, posting 1 shows the second page, and the linked TabLayout then selects tab 1,
      // which logs "MGM_List". ViewPager clamps out-of-range indexes to the nearest page.
      findViewById<ViewPager>(R.id.viewPager).apply { this.currentItem = it }
    })

    // postValue delivers the values on the main thread after onCreate returns. A missing page
    // falls back to 0 and a missing inviteCode to "". Without the "args" extra, both values stay
    // untouched. They are posted only on a fresh start, not when the activity is recreated.
    if (savedInstanceState == null) intent.getBundleExtra("args")?.let { bundle ->
      mgmViewModel.currentPageIndex.postValue(bundle.getInt("page", 0))
      mgmViewModel.inputMGM.postValue(bundle.getString("inviteCode", ""))
    }
  }

  /**
   * Keeps fragments and titles in two parallel lists filled only by addFragment, so index i in one
   * list always matches index i in the other.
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
      // Each call replaces the fragment's arguments with its position stored under "type", so the
      // result list page always receives type 1.
      bundle.putInt("type", position)
      mFragmentList[position].arguments = bundle
      return mFragmentList[position]
    }

    override fun getCount(): Int = mFragmentList.count()

    override fun getPageTitle(position: Int): CharSequence {
      return mFragmentTitleList.get(position)
    }
  }

  override fun onResume() {
    super.onResume()
    // Reports the activity-level name on every resume, whichever tab is showing.
    FirebaseAnalytics.getInstance(this).setCurrentScreen(this, setScreenName(), null)
  }

  override fun setScreenName(): String? {
    return "MGM"
  }


  fun tabViewInit() {
    // The order here must match the order of addFragment calls below and the positions handled in
    // onTabSelected.
    val titles = arrayOf(
      getString(R.string.mgm_input_title),
      getString(R.string.mgm_recode_title)
    ).toCollection(ArrayList())

    pager_adapter = PagerStateAdapter(supportFragmentManager)
    pager_adapter.addFragment(MGMInputFragment(), titles[0]!!)
    pager_adapter.addFragment(MGMResultListFragment(), titles[1]!!)
    findViewById<ViewPager>(R.id.viewPager).adapter = pager_adapter

    // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come after
    // the adapter is set.
    findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {

      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {

      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only positions 0 and 1 are logged; a null tab or any other position logs nothing.
        when (tab?.position) {
          0 -> {
            FirebaseAnalytics.getInstance(this@MGMActivity).setCurrentScreen(this@MGMActivity, "MGM_Input", null)
          }
          1 -> {
            FirebaseAnalytics.getInstance(this@MGMActivity).setCurrentScreen(this@MGMActivity, "MGM_List", null)
          }
        }
      }
    })

  }
}
