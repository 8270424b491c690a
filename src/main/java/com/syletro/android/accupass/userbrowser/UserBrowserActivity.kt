/*
 * Hosts the home screen, where a bottom navigation bar swaps one freshly built fragment at a time
 * into frame_layout, and toolbar, badge, ad, bubble and announcement views follow LiveData from
 * UserBrowserVM. Incoming intents, both at creation and in onNewIntent, go through handleIntent,
 * which mostly only sets the navigation's selected item; the item listener then runs selectTab,
 * which builds the fragment and commits the replacement. One-shot page indexes in the view model
 * (likePageIndex, ticketPageIndex) are set before a tab switch and reset to 0 once selectTab has
 * passed them on. Search extras that arrive before the search tab exists are parked in the pending
 * fields. A city pick returns through citySelectionLauncher into SelectRegionLambda, and the
 * regionState observer then rebuilds the current tab.
 */
package com.syletro.android.accupass.userbrowser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.RemoteConfigs
import app.navigation.TabAction
import page.params.HomePageParams
import state.AppState
import com.syletro.android.accupass.R
import com.syletro.android.accupass.databinding.ActivityUserBrowserBinding
import com.syletro.android.accupass.page.channel.FeatureFragment
import com.syletro.android.accupass.page.member.MemberFragment
import com.syletro.android.accupass.page.ticket.OrderPageViewFragment
import com.syletro.android.accupass.widget.customDialog.RequestNotificationDialog
import com.syletro.common.AnalyticTag
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.base.NewBaseFragment
import com.syletro.like.LikeFragment
import com.syletro.login.LoginActivity
import com.syletro.notification.NotificationActivity
import com.syletro.strings.R as StringsR
import com.syletro.core.model.AdItem
import com.syletro.core.model.Resource
import com.syletro.core.model.UserBadge
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syletro.common.dialog.LoadingDialogs
import com.google.firebase.analytics.FirebaseAnalytics
import com.search.search.SearchFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session2.SessionHeaders
import app.ui.util.ContextUtils
import com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget
import app.ui.util.ViewHelper
import uiutil.setDebouncedClickListener
import uiutil.setVisibleOrInvisible
import kotlinx.coroutines.launch
import ui.actions.UiActionHandler
import handlers.ActionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gets its view binding from createBinding through NewBaseActivity, and reads it as binding
 * throughout.
 */
class UserBrowserActivity : NewBaseActivity<ActivityUserBrowserBinding>() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /** The older UserBrowserActivity's way into its networking tab (the redeem list's reward buttons call it). */
        fun goToNetworking(ctx: Context) {
            // handleIntent reads only the PARAMS parcelable from an intent, so with just these
            // extras params is null and the flow ends by selecting the recommend tab.
            val intent = Intent(ctx, UserBrowserActivity::class.java)
            intent.putExtra("FirstTime", false)
            intent.putExtra("NOTIFY", "NetWorking")
            intent.putExtra("NOTIFY_VALUE", "")
            ctx.startActivity(intent)
        }
    }

    // ── Fields ──

    lateinit var analytics: FirebaseAnalytics

    /**
     * Holds a navigation menu item id, not a position: selectTab stores the id it was given, and
     * onSaveInstanceState saves it under nav_select.
     */
    var selectedTab: Int = 0

    /** Pending (name, key) search category, handed to the search tab once it is shown */
    var pendingSearchPair: Pair<String, String>? = null

    /**
     * handleIntent reads this only when the search item is already selected, which is after
     * selectTab has assigned it.
     */
    private lateinit var currentPage: NewBaseFragment<*>

    /**
     * Koin supplies the view model, so it is shared across configuration changes rather than
     * rebuilt with the activity.
     */
    private val viewModelHolder: UserBrowserVM by viewModel()

    /**
     * Session state injected by Koin; its isLoggedIn and needsLogin answers decide between the
     * notification, ticket and login screens.
     */
    val userSession: SessionHeaders by inject()

    /**
     * No reselected listener is set, so choosing the current item again also reaches selectTab and
     * builds a new fragment for that tab.
     */
    private val navigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            selectTab(item.itemId)
            // Returning true lets the bar show the tapped item as selected.
            true
        }

    /** Pending search keyword, handed to the search tab once it is shown */
    var pendingKeyword: String = ""

    /** Pending (name, key) event type filters, handed to the search tab once it is shown */
    var pendingFilterTypes: ArrayList<Pair<String, String>> = ArrayList()

    // ── Public methods ──

    /**
     * Returns the ViewModel instance.
     */
    fun getViewModel(): UserBrowserVM = viewModelHolder

    // ── Data loading ──

    fun loadInitialData() {
        // Called last in onCreate, after every observer is attached, so the values it produces
        // reach the views.
        viewModelHolder.load()
    }

    // ── Analytics ──

    override fun getTrackingCategory(): String = "UserBrowserActivity"

    override fun getScreenName(): String = "UserBrowserActivity"

    // ── Lifecycle ──

    override fun onBackPressed() {
        // From any tab other than recommend, back only switches to recommend; the activity is left
        // only when recommend is already selected.
        if (binding.navigation.selectedItemId != CommonR.id.navigation_recommend) {
            binding.navigation.selectedItemId = CommonR.id.navigation_recommend
        } else {
            super.onBackPressed()
        }
    }

    /**
     * handleIntent runs after the navigation listener is attached, so the tab it selects is built
     * by selectTab; the LiveData observers are attached afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracking setup
        AppState.recordEnabled = false
        trackingEnabled = false
        // Records the current system notification setting as "on" or "off" each time the screen is
        // created.
        tracker.setUserProperty(
            "user_notification_state",
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) "on" else "off"
        )

        // Notification permission prompt (Android 13+)
        if (Build.VERSION.SDK_INT >= 33) {
            // The dialog shows only when notifications are off and the system suggests no
            // rationale; showDialogOnce uses the HasRegisteredDialog key. The permission request
            // itself is launched by the ONCLICK fragment result listener further down.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this, "android.permission.POST_NOTIFICATIONS"
                )
            ) {
                ContextUtils.showDialogOnce(this, RequestNotificationDialog(), "HasRegisteredDialog")
            }
        }

        analytics = FirebaseAnalytics.getInstance(this)

        // BottomNavigationView customization:
        // label text size 10sp, large label ellipsized at the end without padding
        val bottomNavView = binding.navigation
        // Relies on the menu view being the bar's first child and each of its children being an
        // item view.
        val navMenuView = bottomNavView.getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until navMenuView.childCount) {
            val itemView = navMenuView.getChildAt(i) as BottomNavigationItemView
            val largeLabelView = itemView.findViewById<TextView>(
                com.google.android.material.R.id.navigation_bar_item_large_label_view
            )
            val smallLabelView = itemView.findViewById<TextView>(
                com.google.android.material.R.id.navigation_bar_item_small_label_view
            )
            // Safe calls leave an item unchanged when a label view is not found.
            smallLabelView?.textSize = 10f
            largeLabelView?.let {
                it.textSize = 10f
                it.ellipsize = TextUtils.TruncateAt.END
                it.setPadding(0, 0, 0, 0)
            }
        }

        // Set up bottom navigation
        bottomNavView.setOnNavigationItemSelectedListener(navigationItemSelectedListener)
        // A null tint list keeps each icon's own colours instead of tinting them with the bar's
        // colour.
        bottomNavView.itemIconTintList = null

        handleIntent(intent)

        // Log out when the stored user is flagged for it
        if (userSession.openApp != null && userSession.openApp!!.needLogOut) {
            val viewModel = getViewModel()
            viewModel.fetch()
        }

        val viewModel = getViewModel()
        // Only an explicit true shows the location, city and search views; false or null hides all
        // three through hideAnnouncementViews.
        observe(viewModel.showToolbarItems) { show ->
            if (show == true) {
                binding.ivLocation.visibility = View.VISIBLE
                binding.tvCityName.visibility = View.VISIBLE
                binding.ivSearch.visibility = View.VISIBLE
            } else {
                hideAnnouncementViews()
            }
        }

        // A null or empty announcement hides the whole panel; any other text is shown in it.
        observe(viewModel.announcement) { text ->
            if (text.isNullOrEmpty()) {
                binding.clAnnouncement.visibility = View.GONE
            } else {
                binding.tvAnnouncement.text = text
                binding.clAnnouncement.visibility = View.VISIBLE
            }
        }

        observe(viewModel.showFullScreenAd) { show ->
            binding.ryFullADDialog.visibility = if (show == true) View.VISIBLE else View.GONE
        }

        // Today's pop-up ad (the ad case of UserBrowserCallback): its image, and AdClickHandler on
        // the panel (0 skip), the covering layout (1 close) and the image (2 click).
        observe(viewModel.messageEvent) { ad ->
            if (ad is AdItem) {
                binding.topPanel.setVisibleOrInvisible(true)
                // Logs covered_ad_shows with the ad's redirect page type and id each time an
                // AdItem value arrives; values of other types are ignored.
                FirebaseAnalytics.getInstance(this).logEvent("covered_ad_shows", Bundle().apply {
                    putString("type", ad.appRedirectPageType)
                    putString("id", ad.idNumber)
                })
                binding.headerLayout.setDebouncedClickListener(AdClickHandler(ad, this, 0))
                binding.topPanel.setDebouncedClickListener(AdClickHandler(ad, this, 1))
                binding.avatarImage.setDebouncedClickListener(AdClickHandler(ad, this, 2))
                // Glide ties the image load to this activity's lifecycle.
                Glide.with(this).load(ad.photoUrl).into(binding.avatarImage)
            }
        }

        // user badge changes refresh both badges
        observe(viewModel.badgeLiveData) { userBadge ->
            updateTicketBadge(userBadge)
            // A null badge hides the notification count and removes the ticket badge.
            updateNotificationBadge(userBadge)
        }

        // The bubble is the middle panel (toastNetworking) that holds tvMeow.
        observe(viewModel.showSpeechBubble) { show ->
            binding.toastNetworking.visibility = if (show == true) View.VISIBLE else View.GONE
        }

        observe(viewModel.pageTitle) { title ->
            binding.toolbarTitle.text = title
        }

        // The member tab's logout has told the backend (UserBrowserCallback case 3): the ticket
        // widget reloads and the app restarts at its main screen.
        observe(viewModel.resultEvent) { hasLoggedOut ->
            if (hasLoggedOut as Boolean) {
                // An explicit broadcast to TicketAppWidget with this action string, sent before
                // the restart.
                val intent = Intent(applicationContext, TicketAppWidget::class.java)
                intent.action = "com.accupass.widget.load.db.ticket"
                applicationContext.sendBroadcast(intent)
                ContextUtils.restartToMain(this)
            }
        }

        // The city change (UserBrowserCallback case 1): the loading dialog while the backend
        // updates the city, then the row shows the picked city and the current tab is built again
        // for it.
        observe(viewModel.regionState) { result ->
            when (result) {
                is Resource.Loading -> LoadingDialogs.show(supportFragmentManager)
                is Resource.Error -> LoadingDialogs.dismiss(supportFragmentManager)
                is Resource.Success -> {
                    LoadingDialogs.dismiss(supportFragmentManager)
                    // The result holds a (label, key) pair; null data leaves the dialog dismissed
                    // with no rebuild. selectTab(selectedTab) replaces the current tab with a new
                    // fragment, and the key is logged under the LOCATION tag.
                    result.data?.let { (label, key) ->
                        binding.tvCityName.text = label
                        selectTab(selectedTab)
                        analytics.logEvent(AnalyticTag.CLICK.value, Bundle().apply { putString(AnalyticTag.LOCATION.value, key) })
                    }
                }
                else -> {}
            }
        }

        // Shown only when the value is explicitly false; true or null hides the panel.
        observe(viewModel.networkAvailable) { available ->
            binding.toastNetworking.visibility = if (available == false) View.VISIBLE else View.GONE
        }

        // Any ONCLICK fragment result launches the system permission request; the launcher's
        // callback takes no further action.
        supportFragmentManager.setFragmentResultListener("ONCLICK", this) { _, _ ->
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }

        // UI setup
        setupRegionSpinner()

        // The icon and the count badge share one routing: notifications when logged in, login
        // otherwise.
        binding.ivNotification.setDebouncedClickListener {
            if (userSession.isLoggedIn()) {
                startActivity(Intent(this, NotificationActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        binding.tvNotifyCount.setDebouncedClickListener {
            if (userSession.isLoggedIn()) {
                startActivity(Intent(this, NotificationActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
        // Setting the selected item fires the navigation listener, which builds the search tab.
        binding.ivSearch.setDebouncedClickListener {
            binding.navigation.selectedItemId = CommonR.id.navigation_search
        }

        // A/B test text of the speech bubble
        binding.tvMeow.text = when (RemoteConfigs.getConfigString("speechBubbleTest")) {
            "a" -> getString(StringsR.string.ab_test_a)
            "b" -> getString(StringsR.string.ab_test_b)
            else -> getString(StringsR.string.ab_test_a)
        }

        // A tap on the bubble opens the search tab and hides the bubble.
        binding.toastNetworking.setDebouncedClickListener(ActionHandler(8, this, binding))

        viewModel.waiting()

        // Count app opens per day as "yyyyMMdd_<count>"
        val prefs = viewModel.preferences
        // A missing value becomes an empty string, which never contains today's prefix, so the
        // count starts at 1.
        val savedOpenTimes = prefs.prefStore.sharedPreferences.getString("APP_OPEN_TIMES_PER_DAY", "").orEmpty()
        // Formats with the default locale, so the prefix only matches values written under the
        // same formatting.
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()) + "_"
        var appOpenCount = 1
        // Example: if the stored value is today's prefix followed by 3, splitting on the prefix
        // leaves "3" at index 1, so the count becomes 4 and the prefix with 4 is stored. A value
        // from another day lacks today's prefix, so it is overwritten with a count of 1; a part
        // that does not parse also leaves the count at 1.
        if (savedOpenTimes.contains(todayDate)) {
            try {
                appOpenCount = Integer.parseInt(
                    savedOpenTimes.split(todayDate)[1]
                ) + 1
            } catch (e: Exception) {
                e.toString()
            }
        }
        val dateString = todayDate + appOpenCount
        prefs.prefStore.putString("APP_OPEN_TIMES_PER_DAY", dateString)
        val openAppParams = Bundle()
        // The day's open count is sent with the open_app event under Info.
        openAppParams.putInt("Info", appOpenCount)
        viewModel.eventLogger.logEvent("open_app", openAppParams)

        viewModel.fetchByDate()

        loadInitialData()
    }

    /**
     * Three cases: when AppState reports logged in, only the count view is hidden; when the
     * session alone reports logged in, a status fetch is started; otherwise the badge value and
     * both badge views are cleared.
     */
    override fun onResume() {
        super.onResume()
        if (AppState.isLoggedIn) {
            ViewHelper.hide(binding.tvNotifyCount)
        } else if (userSession.isLoggedIn()) {
            getViewModel().fetchStatus()
        } else {
            getViewModel().badgeLiveData.setValue(null)
            updateTicketBadge(null)
            updateNotificationBadge(null)
        }
    }

    override fun onPause() {
        // Cancels any running badge job before the activity pauses; a null job makes this a no-op.
        getViewModel().badgeJob?.cancel(null)
        super.onPause()
    }

    override fun createBinding(): ActivityUserBrowserBinding = ActivityUserBrowserBinding.inflate(layoutInflater)

    // ── Navigation selection ──

    fun selectTab(itemId: Int) {
        // Once the fragment manager is destroyed a transaction can no longer be committed, so the
        // call returns before touching selectedTab.
        if (supportFragmentManager.isDestroyed) return

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Recorded before the when, so an id matching no branch is still stored while nothing is
        // committed.
        selectedTab = itemId

        // Each branch sets the toolbar for the tab's position, logs the click and replaces the
        // frame with a new fragment, so no tab keeps its previous fragment instance.
        when (itemId) {
            CommonR.id.navigation_recommend -> {
                TabAction.showTabToolbar(this, 0)
                trackTabClick(0)
                currentPage = FeatureFragment()
                transaction.replace(R.id.frame_layout, currentPage).commit()
            }
            CommonR.id.navigation_like -> {
                TabAction.showTabToolbar(this, 1)
                trackTabClick(1)
                // One-shot index: read, passed as INDEX, then reset to 0. handleIntent sets 1 for
                // a like-event link, so only that visit opens at page 1 and later visits open at
                // 0.
                val position = getViewModel().likePageIndex.value ?: 0
                val likeFragment = LikeFragment()
                likeFragment.arguments = Bundle().apply {
                    putInt("INDEX", position)
                }
                currentPage = likeFragment
                getViewModel().likePageIndex.setValue(0)
                transaction.replace(R.id.frame_layout, currentPage).commit()
            }
            CommonR.id.navigation_search -> {
                TabAction.showTabToolbar(this, 2)
                trackTabClick(2)
                // postValue applies asynchronously, after this transaction is queued.
                getViewModel().showToolbarItems.postValue(false)
                val searchFragment = SearchFragment()
                searchFragment.arguments = Bundle().apply {
                    // Always an empty KEYWORD argument; keywords from links go through
                    // pendingKeyword or the search view model instead.
                    putString("KEYWORD", "")
                }
                currentPage = searchFragment
                transaction.replace(R.id.frame_layout, currentPage).commit()
            }
            CommonR.id.navigation_ticket -> {
                TabAction.showTabToolbar(this, 3)
                trackTabClick(3)

                // Store the current order total as the first ticket badge value
                val badge = getViewModel().userBadge
                if (badge != null) {
                    val ticketBadge = badge.ticketBadge
                    if (ticketBadge != null) {
                        val updatedTicketBadge = badge.ticketBadge?.copy(
                            ticketBadge.finishOrder + ticketBadge.pendingOrder + ticketBadge.cancelledOrder
                        )
                        getViewModel().badgeLiveData.setValue(badge.copy(ticketBadge = updatedTicketBadge))
                    }
                }

                val updatedBadge = getViewModel().userBadge
                val ticketBadge = updatedBadge?.ticketBadge
                // A missing badge passes 0 for each count.
                val finishOrder = ticketBadge?.finishOrder ?: 0
                val pendingOrder = ticketBadge?.pendingOrder ?: 0
                val cancelledOrder = ticketBadge?.cancelledOrder ?: 0

                val orderPage = OrderPageViewFragment()
                orderPage.arguments = Bundle().apply {
                    putInt("FinishCount", finishOrder)
                    putInt("PendingCount", pendingOrder)
                    putInt("CancelCount", cancelledOrder)
                    // The ticket page index is one-shot, as the like index is.
                    putInt("INDEX", getViewModel().ticketPageIndex.value ?: 0)
                }
                currentPage = orderPage
                // Reset so a later plain visit to the tab opens at page 0.
                getViewModel().ticketPageIndex.setValue(0)
                transaction.replace(R.id.frame_layout, currentPage).commit()
            }
            CommonR.id.navigation_profile -> {
                TabAction.showTabToolbar(this, 4)
                trackTabClick(4)
                currentPage = MemberFragment()
                transaction.replace(R.id.frame_layout, currentPage).commit()
            }
        }
    }

    // ── Deep link handling ──

    private fun handleIntent(intent: Intent) {
        // 1. Parse ActivityParams from intent extra (PARAMS)
        val params = intent.getParcelableExtra<HomePageParams>("PARAMS")
        // The checks below run in priority order, and each match returns early: like event, search
        // keyword, search category, event type filters, notify routing, then the channel and type
        // keys before the default tab.
        if (params != null && params.isGotoLikeEvent) {
            getViewModel().likePageIndex.setValue(1)
            binding.navigation.selectedItemId = CommonR.id.navigation_like
            return
        }

        // 2. Search keyword from ActivityParams
        val searchKeyword = params?.searchKeyword
        // When the search tab is not shown, selecting it queues the fragment; commit() runs later,
        // so the keyword is parked for it. When search is shown and attached, the keyword goes
        // straight to its view model and the current query is posted again; a fragment not yet
        // added gets the parked value instead.
        if (searchKeyword != null) {
            if (binding.navigation.selectedItemId != CommonR.id.navigation_search) {
                binding.navigation.selectedItemId = CommonR.id.navigation_search
                pendingKeyword = searchKeyword
            } else if (currentPage is SearchFragment) {
                // currentPage is typed as NewBaseFragment, so isAdded is read without a cast; the
                // cast is needed only for the view model.
                if (currentPage.isAdded) {
                    val searchVM = (currentPage as SearchFragment).viewModel
                    searchVM.setSearchKeyword(searchKeyword)
                    searchVM.postResult(searchVM.currentQuery(), true)
                } else {
                    pendingKeyword = searchKeyword
                }
            }
            return
        }

        // 3. Search category from ActivityParams
        val categoryKey = params?.searchCategoryKey
        val categoryName = params?.searchCategoryName
        // Both the key and the name must be present; otherwise this step is skipped and later
        // steps are tried.
        if (categoryKey != null && categoryName != null) {
            if (binding.navigation.selectedItemId != CommonR.id.navigation_search) {
                binding.navigation.selectedItemId = CommonR.id.navigation_search
                pendingSearchPair = categoryName to categoryKey
            } else if (currentPage is SearchFragment) {
                if (currentPage.isAdded) {
                    val searchVM = (currentPage as SearchFragment).viewModel
                    searchVM.addFilterTag(categoryName to categoryKey)
                } else {
                    pendingSearchPair = categoryName to categoryKey
                }
            }
            return
        }

        // 4. Event type filter from ActivityParams
        val eventTypeKeys = params?.eventTypeKey as List<String>?
        if (eventTypeKeys != null) {
            val eventTypeNames = resources.getStringArray(StringsR.array.filter_event_type_name).toList()
            val keyList = resources.getStringArray(StringsR.array.filter_event_type_key).toList()
            val filterPairs = ArrayList<Pair<String, String>>()
            for (key in eventTypeKeys) {
                val keyIndex = keyList.indexOf(key)
                if (keyIndex < 0) continue
                val name = eventTypeNames[keyIndex]
                filterPairs.add(name to key)
            }
            if (binding.navigation.selectedItemId != CommonR.id.navigation_search) {
                binding.navigation.selectedItemId = CommonR.id.navigation_search
                pendingFilterTypes = filterPairs
            } else if (currentPage is SearchFragment) {
                if (currentPage.isAdded) {
                    val searchVM = (currentPage as SearchFragment).viewModel
                    searchVM.addFilterTags(filterPairs)
                } else {
                    pendingFilterTypes = filterPairs
                }
            }
            return
        }

        // 5. Notification value, UTM & notify type from ActivityParams
        val notifyValue = params?.notifyValue ?: ""
        val utm = params?.utm ?: ""
        val notifyType = params?.notify

        // 6. Handle notification routing
        if (notifyType != null) {
            // Types not listed here fall through to the channel and type steps and then to the
            // default tab.
            when (notifyType) {
                "PAGE_NOTIFICATION" -> {
                    // The notification or login screen opens on top while recommend is selected
                    // underneath.
                    if (userSession.isLoggedIn()) {
                        startActivity(Intent(this, NotificationActivity::class.java))
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    binding.navigation.selectedItemId = CommonR.id.navigation_recommend
                    return
                }
                "PAGE_LIKE" -> {
                    binding.navigation.selectedItemId = CommonR.id.navigation_like
                    return
                }
                "PAGE_SEARCH" -> {
                    getViewModel().showToolbarItems.postValue(false)
                    // The notify value is handed to the view model as search text before the tab
                    // is built.
                    getViewModel().searchText.setValue(notifyValue)
                    binding.navigation.selectedItemId = CommonR.id.navigation_search
                    return
                }
                "PAGE_PROFILE" -> {
                    binding.navigation.selectedItemId = CommonR.id.navigation_profile
                    return
                }
                "PAGE_PROFILE_USER" -> {
                    // The login screen is started when needsLogin reports so, and the profile tab
                    // is selected in either case.
                    if (userSession.needsLogin()) {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    binding.navigation.selectedItemId = CommonR.id.navigation_profile
                    return
                }
                "PAGE_TICKET_CONTINUE" -> {
                    if (userSession.isLoggedIn()) {
                        // Ticket links pick the order page: continue 1, complete 0, cancel 2.
                        // selectTab passes the index as INDEX and resets it; logged-out users get
                        // login with recommend underneath.
                        getViewModel().ticketPageIndex.setValue(1)
                        binding.navigation.selectedItemId = CommonR.id.navigation_ticket
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                        binding.navigation.selectedItemId = CommonR.id.navigation_recommend
                    }
                    return
                }
                "PAGE_TICKET_COMPLETE" -> {
                    if (userSession.isLoggedIn()) {
                        getViewModel().ticketPageIndex.setValue(0)
                        binding.navigation.selectedItemId = CommonR.id.navigation_ticket
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                        binding.navigation.selectedItemId = CommonR.id.navigation_recommend
                    }
                    return
                }
                "PAGE_TICKET_CANCEL" -> {
                    if (userSession.isLoggedIn()) {
                        getViewModel().ticketPageIndex.setValue(2)
                        binding.navigation.selectedItemId = CommonR.id.navigation_ticket
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                        binding.navigation.selectedItemId = CommonR.id.navigation_recommend
                    }
                    return
                }
            }
        }

        // 7. Event map key from ActivityParams
        val eventMapKey = params?.channelKey
        if (eventMapKey != null) {
            // Stored only in the view model; this step does not return, so the default tab still
            // follows.
            getViewModel().eventMapKey.setValue(eventMapKey)
        }

        // 8. KingKong type from ActivityParams
        val hotKeywordTo = params?.kingKongType
        if (hotKeywordTo != null) {
            // When both a channel key and a type are present, the type wins and the channel key is
            // cleared to an empty string.
            getViewModel().eventMapKey.setValue("")
            getViewModel().kingKongType.setValue(hotKeywordTo)
            getViewModel().utm.setValue(utm)
        }

        // 9. Default: select recommend tab
        binding.navigation.selectedItemId = CommonR.id.navigation_recommend
    }

    // ── Tab click tracking ──

    /**
     * Logs a click on a home tab bar item; tabIndex picks the Element value.
     */
    private fun trackTabClick(tabIndex: Int) {
        // Positions 0 to 3 map to their own names; 4 and any other value log tabBarMe.
        val event = Bundle().apply {
            putString(
                "Element",
                when (tabIndex) {
                    0 -> "tabBarEvents"
                    1 -> "tabBarLikes"
                    2 -> "tabBarSearch"
                    3 -> "tabBarTickets"
                    else -> "tabBarMe"
                }
            )
            putString("Where", "Home")
        }
        AnalyticsTracker.logDefaultClick(tracker, event)
    }

    // ── Toolbar items ──

    fun hideAnnouncementViews() {
        binding.ivLocation.visibility = View.GONE
        binding.tvCityName.visibility = View.GONE
        binding.ivSearch.visibility = View.GONE
    }

    // ── Badge / spinner ──

    fun setupRegionSpinner() {
        // Labels and keys are parallel arrays from the view model; the same index is used on both
        // here and in citySelectionLauncher.
        val (regionCityNames, regionKeys) = getViewModel().regionOptions
        val regionOrder = regionCityNames.toList()
        val regionKeyOrder = regionKeys.toList()
        // The stored region key, with Taipei as the default when none is stored.
        val chosenRegion = getViewModel().preferences.prefStore.sharedPreferences
            .getString("APP_CHOOSE_REGION", "Taipei")
        // A stored key that is not in the list falls back to index 0; otherwise the label at the
        // key's index is shown.
        val chosenRegionIndex = if (regionKeyOrder.indexOf(chosenRegion) < 0) {
            0
        } else {
            regionKeyOrder.indexOf(chosenRegion)
        }

        regionKeyOrder.isEmpty()

        // With no labels the city row keeps its layout text.
        if (regionOrder.isNotEmpty()) {
            binding.tvCityName.text = regionOrder[chosenRegionIndex]
        }

        // The city list screen (UiActionHandler 13); its pick comes back to citySelectionLauncher.
        binding.tvCityName.setDebouncedClickListener(UiActionHandler(this, regionOrder, 13, regionKeyOrder))
    }

    private fun updateNotificationBadge(userBadge: UserBadge?) {
        if (userBadge != null) {
            val unreadCount = userBadge.noticePageTotalUnreadCount
            // Example: 150 shows "99+", 42 shows "9+", 5 shows "5", and 0 or a negative count
            // hides the view.
            val count = when {
                unreadCount > 99 -> "99+"
                unreadCount > 9 -> "9+"
                unreadCount >= 1 -> unreadCount.toString()
                else -> ""
            }
            if (count.isEmpty()) {
                binding.tvNotifyCount.visibility = View.GONE
            } else {
                binding.tvNotifyCount.text = count
                binding.tvNotifyCount.setVisibleOrInvisible(true)
            }
        } else {
            binding.tvNotifyCount.visibility = View.GONE
        }
    }

    private fun updateTicketBadge(userBadge: UserBadge?) {
        // A missing ticket badge or a total of 0 removes the badge.
        if (userBadge?.ticketBadge != null && userBadge.ticketBadge!!.total != 0) {
            val badge = binding.navigation.getOrCreateBadge(CommonR.id.navigation_ticket)
            // With two characters allowed, the badge shows totals up to 9 and shows any larger
            // total as "9+".
            badge.maxCharacterCount = 2
            badge.number = userBadge.ticketBadge!!.total
            badge.backgroundColor = -0x10000 // Color.RED equivalent
        } else {
            binding.navigation.removeBadge(CommonR.id.navigation_ticket)
        }
    }

    // ── onNewIntent ──
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The listener is attached again before the new intent is handled, so the tab that
        // handleIntent selects is built through selectTab.
        binding.navigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener)
        handleIntent(intent)
    }

    // ── onSaveInstanceState ──
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected menu item id so that a recreated activity can rebuild the same tab.
        outState.putInt("nav_select", selectedTab)
    }

    // ── onRestoreInstanceState ──
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing entry reads as 0; the stored id is then rebuilt through selectTab.
        selectedTab = savedInstanceState.getInt("nav_select", 0)
        selectTab(selectedTab)
    }

    // ── Notification permission launcher (registerForActivityResult) ──
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        // User responded to notification permission request; no follow-up needed
    }

    // ── Activity result launcher ──
    // The city list's pick (UserBrowserListener's result case): the row's label and key, read at its
    // POSITION in the same flattened lists, go to SelectRegionLambda.
    val citySelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing POSITION or a null result intent reads as 0, so the first city is used.
            val (labels, keys) = viewModelHolder.regionOptions
            val position = result.data?.getIntExtra("POSITION", 0) ?: 0
            // Runs in the view model's scope rather than the activity's, so the city update is not
            // cancelled when the activity is destroyed.
            viewModelHolder.viewModelScope.launch {
                SelectRegionLambda(viewModelHolder, keys[position].orEmpty(), position, labels[position].orEmpty())()
            }
        }
    }
}
