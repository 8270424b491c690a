/*
 * Launch screen: it sizes the splash icon, connects the view model's LiveData streams to
 * callbacks, asks the ticket widget to reload, and then starts the network check that begins
 * loading. With a network present, checkNetworkAndLoad starts the version check in the view model.
 * Its observed results lead to the update dialog, the no-network dialog or syncUserData.
 * syncUserData picks the resources load or the open-app load depending on the stored device token.
 * Each method that opens a page starts the target screen and then finishes this activity. Both
 * updateEvent and an ONCLICK fragment result restart this activity the same way.
 */
package com.syletro.android.accupass.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget
import com.syletro.android.accupass.databinding.ActivityMainBinding
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.android.accupass.widget.customDialog.CheckUpdateDialog
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.dialog.ReportDialog
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.event.EventActivity
import com.syletro.organizer.orgpage.OrganizerActivity
import com.syletro.strings.R as StringsR
import core.AppGlobals
import ext.isNetworkAvailable
import ext.startActivityWith
import app.ui.util.ContextUtils
import listeners.UpdateListener
import app.navigation.PageTarget
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.params.BuyTicketPageParams
import page.params.EventPageParams
import page.params.HomePageParams
import page.params.OrgPageParams
import app.session2.SessionHeaders

/**
 * UpdateListener's onUpdate goes to the store page and onLater continues with the session load, so
 * declining an update still finishes the launch.
 */
class MainActivity : NewBaseActivity<ActivityMainBinding>(), UpdateListener {
    val mainViewModel: MainActivityVM by viewModel()

    /**
     * Held as a Koin Lazy, so it is resolved on first access and every use goes through .value.
     */
    val userInfo = inject<SessionHeaders>()

    override fun getTrackingCategory(): String = "MainActivity"
    override fun getScreenName(): String = "Launch"

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppGlobals.launchFlag = false
        //取得螢幕寬
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // getMetrics fills dm with the display size in pixels; a 1080-pixel-wide display, for
        // example, gives the icon a width of 540.
        binding.firstPageSplashIcon.layoutParams.width = dm.widthPixels / 2
        // The version check's outcome: no upgrade goes on to the session, a recommended or a
        // required upgrade shows the update dialog, a failure the no-network dialog.
        observe(mainViewModel.browserLazy, MainActivityCallback(this, 4))
        // The same callback class serves every stream here, told apart only by the integer passed
        // with it, so each stream needs its own integer.
        observe(mainViewModel.organizerLazy, MainActivityCallback(this, 5))
        observe(mainViewModel.eventLazy, MainActivityCallback(this, 6))
        observe(mainViewModel.errorLazy, MainActivityCallback(this, 7))
        // A failed session call shows the no-network dialog; a session in place routes the launch.
        observe(mainViewModel.dialogEvent, MainActivityCallback(this, 8))
        observe(mainViewModel.navigationEvent, MainActivityCallback(this, 9))

        // CLEAR_TOP removes anything above an existing MainActivity, NEW_TASK starts it as a task
        // root, and finish ends this instance so two launch screens do not stay open.
        AppGlobals.observeEvent(mainViewModel.updateEvent, this) {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }

        // Ask the ticket widget to reload its tickets from the local database
        val applicationContext = applicationContext
        val intent = Intent(applicationContext, TicketAppWidget::class.java)
        // The intent names the widget class explicitly, so only that receiver gets this custom
        // action.
        intent.action = "com.accupass.widget.load.db.ticket"
        applicationContext.sendBroadcast(intent)

        // Any fragment posting a result under ONCLICK triggers the same restart as updateEvent,
        // and the result bundle is ignored; with this activity as lifecycle owner, delivery waits
        // until it is started.
        supportFragmentManager.setFragmentResultListener("ONCLICK", this) { _, _ ->
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }

        // The first check passes false, so a missing network shows the ReportDialog; retries pass
        // true and show NoNetWorkFragment instead.
        checkNetworkAndLoad(false)
    }

    fun syncUserData() {
        // A token stored as the literal text "null" counts as missing, like an empty one, so
        // deviceToken "null" leads to loadResources rather than openAppLoader.
        if (userInfo.value.deviceToken.isEmpty() || userInfo.value.deviceToken == "null") {
            mainViewModel.loadResources()
        } else {
            mainViewModel.openAppLoader()
        }
    }

    fun checkNetworkAndLoad(isRetry: Boolean) {
        if (isNetworkAvailable(this)) {
            mainViewModel.badgeCountLoader()
        } else {
            if (isRetry) NoNetWorkFragment().show(supportFragmentManager, "NoNetWorkFragment")
            else showNoNetworkDialog()
        }
    }

    fun openOrganizer(organizerKey: String, isFromLiveVersion: Boolean) {
        startActivityWith(this, OrganizerActivity::class.java) {
            // The source label is PushNotification when isFromLiveVersion is true and
            // UniversalLink otherwise; the last two params are null.
            putExtra("PARAMS", OrgPageParams(organizerKey, if (isFromLiveVersion) "PushNotification" else "UniversalLink", null, null))
        }
        finish()
    }

    fun openUserBrowser(pageTarget: PageTarget) {
        // Starts the push-token fetch before leaving; the home params take only notify,
        // notifyValue, channelKey and kingKongType from pageTarget, with every other field null or
        // false.
        mainViewModel.fetchMessages()
        startActivity(
            Intent(this, UserBrowserActivity::class.java)
                .putExtra(
                    "PARAMS",
                    HomePageParams(null, null, null, pageTarget.notify, pageTarget.notifyValue, null,
                        pageTarget.channelKey, pageTarget.kingKongType, null, false)
                )
        ).also { finish() }
    }

    fun openEvent(eventSource: String, eventKey: String, isFromLiveVersion: Boolean) {
        // The event key, the live-version flag and the source are all handed to
        // PushLinkIntentSetter, which fills the intent for EventActivity.
        ContextUtils.startActivityWith(this, EventActivity::class.java, PushLinkIntentSetter(eventKey, this, isFromLiveVersion, eventSource))
        finish()
    }

    /** A page of the web site (an order of the purchase flow) in the purchase web view. */
    fun openWeb(url: String?, isNewFlow: Boolean) {
        startActivityWith(this, BuyTicketActivity::class.java) {
            putExtra("PARAMS", BuyTicketPageParams(null, null, null, null, isNewFlow, url, "UniversalLink"))
        }
        finish()
    }

    /** Starts the session again; without keepWebToken the web token is dropped first (guest). */
    fun requestWebToken(keepWebToken: Boolean) {
        // syncUserData then chooses its loader from deviceToken alone, so clearing webToken does
        // not change which load runs.
        if (!keepWebToken) userInfo.value.webToken = ""
        syncUserData()
    }

    override fun onUpdate() = openAppStore()

    override fun onLater() = syncUserData()

    fun openAppStore() {
        // The market: scheme goes to an installed store app; if no activity handles it,
        // ActivityNotFoundException falls back to the web store page, and either way this activity
        // finishes.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, ("market://details?id=" + packageName).toUri())
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    ("https://play.google.com/store/apps/details?id=" + packageName).toUri()
                )
            )
        }
        finish()
    }

    fun showNoNetworkDialog() {
        val title = getString(StringsR.string.no_network_hint_title)
        val description = getString(StringsR.string.no_network_hint_description)
        val openText = getString(StringsR.string.open)
        val retryText = getString(StringsR.string.retry)
        // Title and description go into the bundle first, then the action labels;
        // action_orientation and IS_SHOW_ICON are passed through as given.
        val bundle = Bundle().apply {
            putString("title", title)
            putString("description", description)
        }
        bundle.putString("first_action", openText)
        bundle.putString("second_action", retryText)
        bundle.putInt("action_orientation", 1)
        bundle.putBoolean("IS_SHOW_ICON", true)
        val noNetworkDialog = ReportDialog()
        noNetworkDialog.arguments = bundle
        // Opening wireless settings does not retry by itself; the retry only happens through the
        // second action.
        noNetworkDialog.onFirstAction = {
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        // The retry passes true, so a network that is still missing shows NoNetWorkFragment rather
        // than another ReportDialog.
        noNetworkDialog.onSecondAction = {
            checkNetworkAndLoad(true)
        }
        noNetworkDialog.show(supportFragmentManager, "ReportDialog")
    }

    fun showCheckUpdateDialog(dialogType: Int) {
        val dialog = CheckUpdateDialog()
        val bundle = Bundle()
        // dialogType goes into the TYPE argument unchanged, and the dialog is shown under the tag
        // LivePageDialog.
        bundle.putInt("TYPE", dialogType)
        dialog.arguments = bundle
        dialog.setStyle(DialogFragment.STYLE_NORMAL, CommonR.style.AppDialogTheme)
        dialog.show(supportFragmentManager, "LivePageDialog")
    }

    companion object {
        /** The tab the home shell opens on when nothing else is asked for. */
        const val defaultIndex = 0
    }
}
