/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs swap a fragment into
 * frame_layout, plus a toolbar, badges, a full-screen ad overlay and a dialog layer over it. Tab
 * selection flows from navigationGoTo, which reads the launching intent's extras, to
 * setSelectedItemId, then to mOnNavigationItemSelectedListener, which configures the toolbar and
 * calls changeFragmentTo to build the page. navigationGoTo stores channel, chat and ticket-tab
 * selections in fields that changeFragmentTo reads, so they must be set before the tab is
 * selected. Badge and overlay state come from UserBrowserViewModel LiveData observed in onCreate.
 * onCreate must create that view model before the first navigation, because building the chat list
 * and networking pages calls into it.
 */
package com.syletro.android.accupass

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.syletro.android.accupass.data.AdItem
import com.syletro.android.accupass.data.MessageEvent
import com.syletro.android.accupass.data.UserBadge
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.page.dialog.CitySelectDialogFragment
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.member.LoginActivity1
import com.syletro.android.accupass.page.member.mgm.MGMActivity
import com.syletro.android.accupass.page.notification.NotificationActivity
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.page.search.SearchResultAcitvity
import com.syletro.android.accupass.page.ticket.OrderPageViewFragment
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.AnalyticTag
import com.syletro.android.accupass.service.LocalizeHelper
import com.bumptech.glide.Glide
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.activity_user_browser.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserBrowserActivity : AppCompatActivity() {
    /**
     * Replaced with a new fragment instance on every successful changeFragmentTo; it is never
     * reused or restored.
     */
    private lateinit var currentPage: Fragment

    /**
     * Menu item id of the tab whose fragment was last built, 0 before the first build. The
     * listener compares it to detect a re-tap, and the badge code checks it so no badge appears on
     * the tab already open.
     */
    var mNavigationSelect = 0
    /**
     * Filled by the background job started in onResume and null until that job finishes. A ticket
     * page built before then receives a null ticketBadge.
     */
    var userBadge: UserBadge? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var userBrowserViewModel: UserBrowserViewModel

    /**
     * Returning true lets the bar show the item as selected; returning false keeps the previous
     * item highlighted. The toolbar is reconfigured before the re-tap check, so tapping the
     * current tab again still reapplies these visibility settings.
     */
    val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->

        if(AccuAPIService.isNotLogin() && item.itemId == R.id.navigation_ticket){
            openLoginPage()

            return@OnNavigationItemSelectedListener false
        }

        val tvTitle = findViewById<TextView>(R.id.toolbar_title)
        tvTitle.text = item.title

        // The recommend tab shows the logo and notice icon instead of a text title. Every other
        // tab shows the title set just above.
        if (item.itemId == R.id.navigation_recommend) {
            toolbar_ly_notice.visibility = View.VISIBLE
            toolbar_logo_img.visibility = View.VISIBLE
            toolbar_title.visibility = View.GONE
        } else {
            toolbar_ly_notice.visibility = View.GONE
            toolbar_logo_img.visibility = View.GONE
            toolbar_title.visibility = View.VISIBLE
        }

        // Restores the bar in case the social hide/show event (see Event) hid it earlier.
        navigation.visibility = View.VISIBLE

        // The profile and networking pages get no toolbar at all.
        if (item.itemId == R.id.navigation_profile || item.itemId == R.id.navigation_networking) {
            toolbar.visibility = View.GONE
        } else {
            toolbar.visibility = View.VISIBLE
        }

        // The location picker and search apply only to the recommend and profile tabs, so the
        // other three tabs hide them.
        when (item.itemId) {
            R.id.navigation_networking, R.id.navigation_chat_list, R.id.navigation_ticket -> {
                toolbar_location_img.visibility = View.GONE
                toolbar_location_spinner.visibility = View.GONE
                toolbar_search.visibility = View.GONE
            }

            else -> {
                toolbar_location_img.visibility = View.VISIBLE
                toolbar_location_spinner.visibility = View.VISIBLE
                toolbar_search.visibility = View.VISIBLE
            }
        }


        // A new page is built only when the tapped tab differs from the one shown. For example,
        // with mNavigationSelect equal to navigation_recommend, tapping recommend again skips
        // rebuilding and posts a scroll-to-top event for the open page to handle, then returns
        // false.
        if (mNavigationSelect != item.itemId) {
            when (item.itemId) {
                R.id.navigation_networking -> {
                    changeFragmentTo(R.id.navigation_networking)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_recommend -> {
                    changeFragmentTo(R.id.navigation_recommend)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_chat_list -> {
                    changeFragmentTo(R.id.navigation_chat_list)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_ticket -> {
                    changeFragmentTo(R.id.navigation_ticket)
                    return@OnNavigationItemSelectedListener true
                }
                R.id.navigation_profile -> {
                    changeFragmentTo(R.id.navigation_profile)
                    return@OnNavigationItemSelectedListener true
                }

            }

        } else {
            EventBus.getDefault()
                .post(MessageEvent(Constants.EventBusKey.KEY_SCROLL_TO_TOP, ""))
        }
        // Reached on a re-tap or an id with no branch, so the selection highlight is not moved.
        return@OnNavigationItemSelectedListener false
    }

    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the activity is
     * in the foreground. It marks the chat list tab with a red badge unless that tab is already
     * open.
     */
    private val weakNotificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logd("weakNotification:weakNotificationReceiver")
            if (mNavigationSelect != R.id.navigation_chat_list) {
                val badge = findViewById<BottomNavigationView>(
                    R.id.navigation
                ).getOrCreateBadge(R.id.navigation_chat_list)
                badge.backgroundColor = Color.RED
            }
        }
    }

    /**
     * Builds a fresh fragment for the given tab id and replaces whatever is in frame_layout. The
     * listener calls it, and so does the city picker callback to reload the current tab after a
     * location change. mNavigationSelect is assigned before the branch, so the badge observers see
     * the new tab at once. An id with no branch returns without committing any transaction.
     */
    fun changeFragmentTo(type: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        mNavigationSelect = type
        when (type) {
            R.id.navigation_recommend -> {
                currentPage = FeatureFragment.newInstance(recommendSelectedChannelKey)
            }
            R.id.navigation_chat_list -> {
                // Opening the chat list clears the match badge through the view model. The
                // matchBadge observer then removes the badge and marks it read on the server.
                userBrowserViewModel.showOrHideMatchBadge(false)
                currentPage = ChatListFragment()

            }
            R.id.navigation_networking -> {
                userBrowserViewModel.closeNetworkToast()
                // networkingSelectChatList is the value navigationGoTo stored from the intent. It
                // stays in the field, so later rebuilds of this tab reuse it.
                currentPage = SocialFragment.newInstance(networkingSelectChatList)

            }
            R.id.navigation_profile -> {
                currentPage = MemberFragment.newInstance()
            }
            R.id.navigation_ticket -> {
                // ticketTabSelectedIndex (0 or 1 from navigationGoTo) picks the inner tab. The
                // badge is whatever onResume's job has loaded so far.
                currentPage = OrderPageViewFragment.newInstance(
                    ticketTabSelectedIndex, userBadge?.ticketBadge
                )
            }
            else -> return
        }

        transaction.replace(R.id.frame_layout, currentPage)
        transaction.commit()
    }

    /**
     * Written by navigationGoTo from intent extras and read by changeFragmentTo when the matching
     * tab is next built. They are never reset, so a value lasts until another intent overwrites
     * it.
     */
    private var recommendSelectedChannelKey = ""
    private var networkingSelectChatList = ""
    /**
     * Only forwarded by an EventBus post in navigationGoTo; no fragment constructor here receives
     * it.
     */
    private var kingkongSelectedKey = ""
    private var ticketTabSelectedIndex = 0

    /**
     * Fills the location picker's two parallel lists, region for labels and regionKey for keys, so
     * the same index addresses both. Country and area rows are headings and get an empty key; only
     * city rows get real keys. For example, a country A with hasSubArea, a direct city X and an
     * area Z containing city Y gives region [A, X, Z, Y] and regionKey ["", kX, "", kY]. The
     * method also wires the location, notification and search toolbar buttons.
     */
    private fun actionBarInit() {

        val region = arrayListOf<String>()
        val regionKey = arrayListOf<String>()

        val preference = getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)
        // A var because the picker callback overwrites it after a new choice is made.
        var regionChosenKey = preference.getString(
            AccupassSetting.APP_CHOOSE_REGION.name,
            AccupassSetting.APP_CHOOSE_REGION.value
        )

        // With no open-app data both lists stay empty, and the label and locationIndex are left
        // untouched.
        AccuAPIService.getOpenApp()?.regionList?.let { list ->
            for (r in list) {
                r.label?.let { country ->
                    region.add(country)
                    regionKey.add("")
                    if (r.hasSubArea) {
                        r.cityList?.let {
                            for (b in it) {
                                region.add(b.label)
                                regionKey.add(b.key)
                            }
                        }
                        r.areaList?.let {
                            for (c in it) {
                                region.add(c.label)
                                regionKey.add("")

                                c.cityList?.let {
                                    for (b in it) {
                                        region.add(b.label)
                                        regionKey.add(b.key)
                                    }
                                }
                            }
                        }
                    } else {
                        r.cityList?.let {
                            for (b in it) {
                                region.add(b.label)
                                regionKey.add(b.key)
                            }
                        }
                    }
                }
            }
        }

        Logger.d("regionChosenKey:$regionChosenKey")

        // indexOf returns -1 when the saved key is not in the list, and the label then keeps its
        // layout text.
        if (region.size > 0 && regionKey.indexOf(regionChosenKey) >= 0) {
            toolbar_location_spinner.text = region[regionKey.indexOf(regionChosenKey)]
        }

        if (regionKey.size > 0) {
            // Unlike the label update above, this runs whenever the list is non-empty, so
            // locationIndex can become -1 when the saved key is missing.
            AccuAPIService.locationIndex = regionKey.indexOf(regionChosenKey)
        }


        // The dialog receives both lists, and its callback gets back a row index into them.
        toolbar_location_spinner.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                FirebaseAnalytics.getInstance(this@UserBrowserActivity)
                    .setCurrentScreen(this@UserBrowserActivity, "LocationList", null)

                val dialogFragment = CitySelectDialogFragment()
                val ft = supportFragmentManager.beginTransaction()
                val bundle = Bundle()
                bundle.putSerializable("CITY_LIST", region)
                bundle.putSerializable("CITY_LIST_KEY", regionKey)
                dialogFragment.arguments = bundle
                // Saves the pick with a synchronous commit and updates the label before any
                // network work. The IO coroutine then updates the user's city, changes the
                // location and re-runs openApp before hopping to Main to rebuild the current tab,
                // so the rebuilt page loads under the new location. Analytics are logged last.
                dialogFragment.setCallback {
                    regionChosenKey = regionKey[it]
                    preference.edit()
                        .putString(AccupassSetting.APP_CHOOSE_REGION.name, regionChosenKey).commit()
                    toolbar_location_spinner.text = (region[it])

                    CoroutineScope(Dispatchers.IO).launch {

                        AccuAPIService.updateUserCity(regionKey[it])
                        AccuAPIService.changeLocation(regionChosenKey!!)
                        AccuAPIService.locationIndex = it
                        AccuAPIService.openApp("select city")

                        Logger.d(regionKey[it])
                        withContext(Dispatchers.Main) {
                            changeFragmentTo(mNavigationSelect)
                        }

                        val bundle = Bundle()
                        bundle.putString(AnalyticTag.LOCATION.value, regionKey[it])
                        firebaseAnalytics.logEvent(AnalyticTag.CLICK.value, bundle)


                    }
                }

                // The tag comes from a separate throwaway instance, not from dialogFragment
                // itself.
                dialogFragment.show(ft, CitySelectDialogFragment().getTAG())


            }
        })

        // Unread notifications need a signed-in user; otherwise the login page opens instead.
        toolbar_notification.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (AccuAPIService.isNotLogin()) {
                    openLoginPage()
                } else {
                    val intent = Intent(this@UserBrowserActivity, NotificationActivity::class.java)
                    startActivity(intent)
                }
            }

        })

        // The extra tells the search page which tab it was opened from: recommend reports
        // "Feature" and every other tab reports "Discover".
        toolbar_search.setOnClickListener {
            val intent = Intent(this, SearchResultAcitvity::class.java)
            if (mNavigationSelect == R.id.navigation_recommend) {
                intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "Feature")
            } else {
                intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "Discover")
            }
            startActivity(intent)
        }

        toolbar.z = 0f

    }

    /**
     * Setup order matters. The view model is created before navigationGoTo because the first tab
     * build may call into it, and the listener is attached before navigationGoTo so the initial
     * selection builds a page. In airplane mode the location toolbar is skipped, the first three
     * items are disabled, and the ticket tab is forced after the intent's own choice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logd("USerBrowserActivity onCreate start")
        setContentView(R.layout.activity_user_browser)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        userBrowserViewModel = ViewModelProviders.of(this).get(UserBrowserViewModel::class.java)

        if (!AccuAPIService.airPlaneMode) {
            actionBarInit()
        }

        // The first child of BottomNavigationView is its menu view. Each item's largeLabel (the
        // label of the selected item) is ellipsized and unpadded so long titles fit.
        val navigator = navigation.getChildAt(0) as BottomNavigationMenuView
        for (i in 0..navigator.childCount - 1) {

            val item = navigator.getChildAt(i) as BottomNavigationItemView
            val textView = item.findViewById<TextView>(R.id.largeLabel)
            textView?.let {
                it.ellipsize = TextUtils.TruncateAt.END
                it.setPadding(0, 0, 0, 0)
            }

            if (AccuAPIService.airPlaneMode) {
                // Positions 0–2 are disabled in airplane mode, leaving only the later items
                // usable; this loop touches nothing outside airplane mode.
                if (i == 0 || i == 1 || i == 2)
                    navigation.menu.getItem(i).isEnabled = false
                else navigation.menu.getItem(i).isEnabled = true
            }
        }

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // show the menu icons in their own colors instead of a tint
        navigation!!.setItemIconTintList(null)

        navigationGoTo(intent)

        if (AccuAPIService.airPlaneMode) {
            Toast.makeText(this, "No Data", Toast.LENGTH_LONG).show()
            // Overrides the tab chosen by navigationGoTo. If nobody is signed in, the listener
            // opens the login page instead and returns false.
            navigation!!.setSelectedItemId(R.id.navigation_ticket)
        } else {
            userBrowserViewModel.handleFullScreenAD()
        }

        if (AccuAPIService.getOpenApp() != null) {
            // When the server asks for logout, the logout callback relaunches MainActivity and
            // finishAffinity closes this task's activities, so the app starts over.
            if (AccuAPIService.getOpenApp()!!.needLogOut) {
                MemberFragment.doLogout(this, object : IEasyCallback {
                    override fun onCallBack(): Any? {
                        restartApp()
                        return Unit
                    }

                    private fun restartApp() {
                        val intent =
                            Intent(this@UserBrowserActivity, MainActivity::class.java)
                        startActivity(intent)
                        finishAffinity()
                    }
                })
            }
        }

        // Register this activity with the event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // A true value shows the networking toast with a shake animation. A false value stops the
        // animation and hides both the toast and the ry_dialog layer opened by showDialog.
        userBrowserViewModel.showNetWorkToast.observe(this, Observer<Boolean> {
            it?.let {
                if (it) {
                    toastNetworking.visibility = View.VISIBLE
                    var myAnim: Animation =
                        AnimationUtils.loadAnimation(this, R.anim.shake);
                    toastNetworking.startAnimation(myAnim)

                } else {
                    toastNetworking.clearAnimation()
                    toastNetworking.visibility = View.GONE
                    ry_dialog.visibility = View.GONE
                }
            }
        })

        // Runs each time a new ad is posted. It logs an impression, then rewires all three click
        // targets so they capture this ad, and loads its photo. The listeners replace earlier
        // ones, so only the latest ad's values are used.
        userBrowserViewModel.fullScreenAD.observe(this, Observer<AdItem> {
            val bundle = Bundle()
            bundle.putString("type", it.getAppRedirectPageType())
            bundle.putString("id", it.getIdNumber())
            FirebaseAnalytics.getInstance(this@UserBrowserActivity)
                .logEvent("covered_ad_shows", bundle)

            // The close button and the overlay background both count as a skip and hide the
            // overlay through the view model.
            btnFullScreenADDialogClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putString("type", it.getAppRedirectPageType())
                    bundle.putString("id", it.getIdNumber())
                    FirebaseAnalytics.getInstance(this@UserBrowserActivity)
                        .logEvent("covered_ad_shows_skipped", bundle)

                    userBrowserViewModel.showFullScreenADDialog(false)
                }
            })

            ryFullADDialog.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putString("type", it.getAppRedirectPageType())
                    bundle.putString("id", it.getIdNumber())
                    FirebaseAnalytics.getInstance(this@UserBrowserActivity)
                        .logEvent("covered_ad_shows_skipped", bundle)

                    userBrowserViewModel.showFullScreenADDialog(false)
                }
            })

            // A tap on the image routes by redirect type, then always hides the overlay, including
            // for unlisted types. "Member", "Ticket", "Search" and "Networking" only switch tabs;
            // note that "Search" selects the chat list tab.
            imgFullAD.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putString("type", it.getAppRedirectPageType())
                    bundle.putString("id", it.getIdNumber())
                    FirebaseAnalytics.getInstance(this@UserBrowserActivity)
                        .logEvent("covered_ad_shows_click", bundle)

                    when (it.getAppRedirectPageType()) {
                        "EventDetail" -> {
                            val bundleData = it.getUtmData()
                            var utm = "";
                            if (bundleData != null) {
                                // Builds a query string only when UTM data exists; otherwise an
                                // empty utm string is passed.
                                utm = "utm_source=" + bundleData.getSource() +
                                        "&utm_medium=" + bundleData.getMedium() + "&utm_campaign=" + bundleData.getCampaign();
                            }
                            EventActivity.startEventPage(
                                this@UserBrowserActivity,
                                it.getRedirectValue(), "", utm
                            );
                        }

                        "OrgDetail" -> {
                            var intent = Intent(
                                this@UserBrowserActivity,
                                OrganizerV2Activity::class.java
                            )
                            intent.putExtra("ORGANIZER_ID", it.getRedirectValue())
                            intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "")
                            startActivity(intent)
                        }
                        "Url" -> {
                            WebActivity.startWebActivity(
                                this@UserBrowserActivity,
                                it.getRedirectValue()
                            );
                        }

                        "Member" -> {
                            navigation!!.setSelectedItemId(R.id.navigation_profile)
                        }
                        "Ticket" -> {
                            navigation!!.setSelectedItemId(R.id.navigation_ticket)
                        }
                        "Search" -> {
                            navigation!!.setSelectedItemId(R.id.navigation_chat_list)
                        }
                        "Networking" -> {
                            navigation!!.setSelectedItemId(R.id.navigation_networking)
                        }
                    }

                    userBrowserViewModel.showFullScreenADDialog(false)

                }
            })

            Glide.with(this@UserBrowserActivity).load(it.getPhotoUrl())
                .into(imgFullAD)
        })

        // Hiding the overlay also triggers showNetworkToast, so the networking toast follows the
        // dismissal of the full-screen ad.
        userBrowserViewModel.showFullScreenADDialog.observe(this, Observer<Boolean> {
            it?.let {
                if (it) {
                    showFullScreenADDialog()
                } else {
                    ryFullADDialog.visibility = View.GONE
                    userBrowserViewModel.showNetworkToast()
                }
            }
        })

        // A red dot appears only when there is a match and the chat list is not the current tab.
        // Every other value, including true while on the chat list, removes the dot and marks the
        // badge read on the server in the background.
        userBrowserViewModel.matchBadge
            .observe(this, Observer {
                it?.let {
                    if (it && mNavigationSelect != R.id.navigation_chat_list) {
                        val badge: BadgeDrawable =
                            navigation.getOrCreateBadge(R.id.navigation_chat_list)
                        badge.backgroundColor = Color.RED
                    } else {
                        navigation.removeBadge(R.id.navigation_chat_list)
                        CoroutineScope(Dispatchers.IO).launch {
                            AccuAPIService.setUserMappingBadgeRead()

                        }
                    }
                }
            })

    }

    /**
     * Holds the badge-loading coroutine started in onResume so onPause can cancel it.
     */
    private var job: Job? = null
    override fun onPause() {

        job?.let {
            it.cancel()
        }
        logd("UserBrowser onPause")
        // Pairs with the registration in onResume.
        unregisterReceiver(weakNotificationReceiver)
        super.onPause()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Routes a new launch intent to its tab on the main thread and reattaches the listener first.
     * The passed intent is used directly; the activity's getIntent is not updated here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        logd("UserBrowserActivity onNewIntent start")
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
                intent?.let {
                    navigationGoTo(it)
                }
            }

        }

    }

    /**
     * The base context is swapped for the one returned by LocalizeHelper before attachment, so
     * this activity's resources resolve through it. A null newBase throws at the !! operator.
     */
    override fun attachBaseContext(newBase: Context?) {

        val localizeHelper = LocalizeHelper()
        var context = localizeHelper.getNewContext(newBase!!)

        super.attachBaseContext(context)
    }

    override fun onResume() {
        super.onResume()

        logd("UserBrowser onResume")
        // A pending restart relaunches MainActivity and finishes this task; the receiver below is
        // still registered in that branch.
        if (TopLevelUtils.CHECK_APP_RESTART) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finishAffinity()

        } else {

            // Loads badges off the main thread, feeds the match flag into the view model, then
            // draws the counts on Main.
            job = CoroutineScope(Dispatchers.IO).launch {
                userBadge = AccuAPIService.getUserBadge()

                userBrowserViewModel.showOrHideMatchBadge(AccuAPIService.getUserMappingBadge())
                withContext(Dispatchers.Main) {
                    addUserBadgeView()
                }
            }

        }


        registerReceiver(
            weakNotificationReceiver,
            IntentFilter("com.syletro.android.accupass.WEAK_NOTIFICATION_ACTION")
        )

    }

    /**
     * Shows the unread notification count capped at "9+": 12 shows "9+", 3 shows "3", and 0 hides
     * the icon. The ticket tab gets a numbered red badge when its total is non-zero; a null or
     * zero total removes it. It does nothing while userBadge is null.
     */
    fun addUserBadgeView() {
        userBadge?.let {
            if (it.noticePageTotalUnreadCount > 9) {
                imgNewIcon.visibility = View.VISIBLE
                tvNewIcon.text = "9+"
            } else if (it.noticePageTotalUnreadCount >= 1) {
                imgNewIcon.visibility = View.VISIBLE
                tvNewIcon.text = it.noticePageTotalUnreadCount.toString()
            } else {
                imgNewIcon.visibility = View.GONE
            }


            if (it.ticketBadge != null &&
                it.ticketBadge!!.total != 0
            ) {
                val badge: BadgeDrawable = navigation.getOrCreateBadge(R.id.navigation_ticket)
                badge.number = it.ticketBadge!!.total
                badge.backgroundColor = Color.RED
            } else {
                navigation.removeBadge(R.id.navigation_ticket)
            }
        }

    }

    override fun onBackPressed() {

        // Back from any other tab first returns to recommend; only back on recommend leaves the
        // activity.
        if (navigation.getSelectedItemId() != R.id.navigation_recommend) {
            navigation.setSelectedItemId(R.id.navigation_recommend)
        } else {
            super.onBackPressed();
        }
    }


    private fun openLoginPage() {
        val intent = Intent(this, LoginActivity1::class.java)
        startActivity(intent)
    }

    /**
     * EventBus finds this handler by its annotation and runs it on the main thread. Only the
     * hide/show topic is handled: "true" (case ignored by toBoolean) shows the bar, while any
     * other text or a null message hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent) {
        val topic = messageEvent.topic
        if (topic.equals(Constants.EventBusKey.KEY_SOCIAL_HIDE_OR_SHOW_TAB)) {

            val visible = (messageEvent.message?.toBoolean() ?: null)

            if (visible != null && visible) {
                navigation?.let {
                    navigation.visibility = View.VISIBLE
                }

            } else
                navigation?.let {
                    navigation.visibility = View.GONE
                }

        }
    }

    fun showFullScreenADDialog() {
        ryFullADDialog.visibility = View.VISIBLE
    }

    /**
     * Fills and shows the ry_dialog layer. The empty click listener makes the layer consume taps
     * so views beneath it do not receive them. The close button goes through closeNetworkToast.
     * Inside this activity, ry_dialog is only hidden by the false branch of the showNetWorkToast
     * observer.
     */
    fun showDialog(
        title: String,
        content: String,
        buttonString: String,
        callback: View.OnClickListener
    ) {

        ry_dialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        tvDialogTitle.text = title
        tvDialogContent.text = content
        tvSend.text = buttonString
        lyBtnSend.setOnClickListener(callback)

        btnDialogClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                userBrowserViewModel.closeNetworkToast()
            }

        })

        ry_dialog.visibility = View.VISIBLE
    }

    /**
     * Maps the NOTIFY extra to a tab id, defaulting to recommend when it is missing or unknown.
     * For example, "TICKET_1" selects the ticket tab with inner index 1. The side fields are set
     * before setSelectedItemId, so the page built by the listener reads them. Selecting a tab that
     * is already current only takes the listener's re-tap path.
     */
    fun navigationGoTo(intent: Intent) {

        val browserIndex = intent.getStringExtra("NOTIFY")
        val pushActionValue =intent.getStringExtra("NOTIFY_VALUE")?:""

        var nv = navigation
        logd("navigationGoTo browserIndex:$browserIndex\npushActionValue:$pushActionValue")
        var tabIndex = R.id.navigation_recommend
        if (browserIndex != null) {
            when (browserIndex) {
                "NetWorking" -> {
                    tabIndex = R.id.navigation_networking
                }
                "FEATURE" -> {
                    tabIndex = R.id.navigation_recommend
                }
                "TICKET_0", "TICKET", "NOTIFY" -> {
                    tabIndex = R.id.navigation_ticket
                    ticketTabSelectedIndex = 0
                }
                "TICKET_1" -> {
                    tabIndex =
                        R.id.navigation_ticket
                    ticketTabSelectedIndex = 1
                }
                "PROFILE" -> {
                    tabIndex = R.id.navigation_profile
                }
                "DISCOVER" -> {
                    tabIndex = R.id.navigation_chat_list
                }
                "NetWorking_Chat_List" -> {
                    tabIndex = R.id.navigation_chat_list
                    networkingSelectChatList = pushActionValue
                }
            }
        }

        if (browserIndex != null) {
            // "HOME" ids need at least three parts split on "_". For "HOME_C_abc" the parts are
            // [HOME, C, abc], so "abc" becomes the channel key; a middle part containing K (any
            // case) posts a king-kong key instead. "HOME_x" alone changes nothing, and no HOME id
            // changes tabIndex.
            if (browserIndex.startsWith("HOME")) {

                if (browserIndex.split("_").size >= 3) {
                    if (browserIndex.split("_")[1].contains("C", true)) {
                        recommendSelectedChannelKey = browserIndex.split("_")[2]
                        EventBus.getDefault().post(
                            MessageEvent(
                                Constants.EventBusKey.KEY_RECOMMEND_CHANNEL,
                                recommendSelectedChannelKey
                            )
                        )
                    } else if (browserIndex.split("_")[1].contains("K", true)) {
                        kingkongSelectedKey = browserIndex.split("_")[2]
                        Log.d("kingkongSelectedKey 1", kingkongSelectedKey)
                        EventBus.getDefault().post(
                            MessageEvent(
                                Constants.EventBusKey.KEY_HOME_TO_KING_KONG,
                                kingkongSelectedKey
                            )
                        )
                    }

                }
            } else if(browserIndex.startsWith("PROFILE_")){
                val profileLinkAction = pushActionValue.split("_")

                when(profileLinkAction.get(0)){
                    "inviteCode"->{
                        if(profileLinkAction.size>=2)
                            MGMActivity.startMGMActivity(this, 0, profileLinkAction.get(1))
                        else
                            MGMActivity.startMGMActivity(this, 0, "")

                    }
                }
                tabIndex = R.id.navigation_profile
            }
        }

        nv.setSelectedItemId(tabIndex)
    }

    /**
     * Returns this activity itself.
     */
    fun getInstance() = this

    companion object {


        /**
         * Starts this activity with NOTIFY set to "NetWorking", which navigationGoTo maps to the
         * networking tab with an empty NOTIFY_VALUE.
         */
        fun goToNetworking(ctx: Context) {
            var intent =
                Intent(ctx, UserBrowserActivity::class.java)
            intent.putExtra("FirstTime", false)
            intent.putExtra("NOTIFY", "NetWorking")
            intent.putExtra("NOTIFY_VALUE", "")
            ctx.startActivity(intent)
        }


    }


}
