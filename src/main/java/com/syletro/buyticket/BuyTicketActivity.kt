/*
 * Hosts a ticket-purchase web page inside a WebView and, once an order is reported, shows a
 * thank-you panel with the event organizer's card and a follow button. onCreate binds the view
 * model's LiveData to views, reads the page parameters from the intent, builds the purchase URL,
 * resets cookies carrying the session token, device name and language, then loads the page with an
 * Authorization header. The JavaScript bridge and both WebView clients receive this activity, so
 * they can reach params, orgId, the view model and the companion helpers postOrg and
 * trackTicketCompletion. params is assigned in onCreate, so those helpers can only run after it.
 */
package com.syletro.buyticket

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.databinding.ActivityBuyTicketBinding
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.ticket.offline.OfflineTicketActivity
import com.syletro.strings.R as StringsR
import app.datetime.AppPreferences
import app.datetime.EventTracker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.params.BuyTicketPageParams
import state.AppState
import app.session2.SessionHeaders
import app.ui.util.ContextUtils
import util.setDebouncedClickListener

class BuyTicketActivity : NewBaseActivity<ActivityBuyTicketBinding>() {

    /**
     * Public because the companion helpers reach the view model through the activity instance.
     */
    val viewModel: BuyTicketActivityVM by viewModel()
    private val userInfo: SessionHeaders by inject()
    private val config: AppPreferences by inject()
    val analytics: EventTracker by inject()

    /**
     * Mutable so getScreenName reports "TicketCompletion" once trackTicketCompletion has switched
     * it.
     */
    var pageName = "BuyTicketActivity"
    override fun getScreenName(): String = pageName

    override fun getTrackingCategory(): String = "BuyTicketActivity"

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun trackTicketCompletion(activity: BuyTicketActivity){
            with(activity){
                pageName = "TicketCompletion"
                tracker.logScreenView(getScreenName(), getTrackingCategory(),
                    bundleOf("Event" to params.eventId, "From" to "TicketBuying"))
            }
        }

        @JvmStatic
        fun postOrg(activity: BuyTicketActivity, type: String?) {
            if (activity.params.orgId?.isNotEmpty() == true) {
                activity.viewModel.postOrder(type,activity.params.orgId)
            } else if (activity.orgId?.isNotEmpty() == true) {
                activity.viewModel.postOrder(type,activity.orgId)
            } else {
                val exception = Exception("postOrg eventId: ${activity.params.eventId} orgId not found!!!")
                activity.analytics.logger.recordException(exception)
            }
        }
    }

    val jsMethodName = "jsMethod"
    val homeAction = "DirectToHome"
    val thankYouAction = "Thankyou"
    val orderFinishedAction = "orderFinished"
    lateinit var params: BuyTicketPageParams

    /**
     * Fallback organizer id that postOrg uses when params carries none.
     */
    var orgId: String?=null
    var extraId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingEnabled = false
        // Remote debugging of web content follows the app's debuggable flag, so it is enabled only
        // in debuggable builds.
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        viewModel.apply {
            // pageState toggles the thank-you panel, success fills the organizer card, error hides
            // it, follow restyles the button and pending shows the progress bar.
            observe(pageStateLiveData) { showThankYou ->
                binding.svThankYou.visibility = if (showThankYou) View.VISIBLE else View.GONE
            }
            observe(successLiveData) { organizer ->
                binding.cardOrganizer.visibility = View.VISIBLE
                binding.tvGoto.text = organizer.name
                binding.tvLost.text = organizer.brief
                updateFollowButton(organizer.isFollow)
            }
            observe(errorLiveData) { binding.cardOrganizer.visibility = View.GONE }
            observe(followLiveData) { updateFollowButton(it) }
            observe(pendingLiveData) { loading ->
                binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            }
        }
        // The intent must carry the page parameters under "PARAMS"; everything below reads them.
        params = intent.getParcelableExtra("PARAMS")
        extraId = params.from

        with(params) {
            val purchaseUrl = if (!TextUtils.isEmpty(url)) {
                url+(if (url!!.indexOf("?") > INITIAL_VALUE) "&" else "?")+"isWebview=true&utm_source=android_ticketapp&utm_campaign=ticketapp_e_"
            } else {
                // Without a url the path is built from baseUrl, "neweflow" or "eflow" by
                // isNewFlow, and the event id; default UTM parameters apply when utm is empty,
                // otherwise the supplied utm string follows isWebview=true.
                if (TextUtils.isEmpty(utm)) {
                    viewModel.baseUrl + "/" + (if (isNewFlow) "neweflow" else "eflow") + "/ticket/$eventId?utm_source=android_ticketapp&utm_medium=layout_default&utm_campaign=ticketapp_default_event&isWebview=true"
                } else {
                    // fills in an empty utm_source before the parameters are appended
                    val utmParams = utm?.replace("utm_source=&", "utm_source=android_ticketapp&")
                    viewModel.baseUrl + "/" + (if (isNewFlow) "neweflow" else "eflow") + "/ticket/$eventId?isWebview=true&$utmParams"
                }
            }

            // The web token reaches the page both as this Authorization header on the first load
            // and as a cookie below.
            val headersMap= mapOf("Authorization" to "oauthToken=\"${userInfo.webToken}\"")

            // Existing cookies are removed and flushed before the session, device and language
            // cookies are written for baseUrl, and the store is flushed again to persist them.
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                removeAllCookies(null)
                flush()
                setCookie(viewModel.baseUrl, "Cookie__UserInfo_=${userInfo.webToken}")
                setCookie(viewModel.baseUrl, "UTMToken=${userInfo.deviceName}")
                setCookie(viewModel.baseUrl, "Webview_Lang=${userInfo.language}")
                flush()
            }


            val webView = binding.buyTicketWebView
            // The bridge is visible to page scripts as "androidShare"; it and both clients get
            // this activity so they can drive the native UI.
            webView.addJavascriptInterface(BuyTicketJsBridge(this@BuyTicketActivity), "androidShare")
            webView.webChromeClient = BuyTicketWebChromeClient(this@BuyTicketActivity)
            webView.webViewClient = BuyTicketWebViewClient(this@BuyTicketActivity)
            webView.settings.javaScriptEnabled = true
            webView.settings.mediaPlaybackRequiresUserGesture = true
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            // Multiple windows and script-opened windows are allowed, so window requests from the
            // page go to BuyTicketWebChromeClient.
            webView.settings.setSupportMultipleWindows(true)
            val userAgent = webView.settings.userAgentString
            // Appends "; TicketApp_APP" to the device's default user agent instead of replacing
            // it.
            webView.settings.userAgentString = "$userAgent; TicketApp_APP"  //設定User-Agent
            webView.loadUrl(purchaseUrl,headersMap)
        }

        binding.imgClose.setDebouncedClickListener({ finish() })
        // consumes clicks so they do not reach the views below
        binding.svThankYou.setDebouncedClickListener({ })
        binding.imgGrade.setOnClickListener { }
        binding.vBtnOrgFollow.root.setDebouncedClickListener({ toggleFollow() })
        // Offline mode opens the offline ticket screen, otherwise the user browser; this activity
        // finishes in both cases.
        binding.cardContainer.setDebouncedClickListener({
            if (AppState.isOffline) startActivity(Intent(this, OfflineTicketActivity::class.java))
            else ContextUtils.startActivityWith(this, UserBrowserActivity::class.java, com.syletro.common.SingleArgumentLambda(10))
            finish()
        })

        // Logs the completion screen view before closing.
        binding.tvBackToHome.setDebouncedClickListener({
            trackTicketCompletion(this )
            finish()
        })

    }
    /**
     * Back walks the WebView history first and closes the activity only when no earlier page
     * remains; the back event is consumed either way, while other keys fall through to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (binding.buyTicketWebView.canGoBack()) {
                        binding.buyTicketWebView.goBack();

                    } else {
                        finish()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Flips isFollow on the cached organizer before launching the request in the view model scope;
     * with no organizer loaded the click does nothing.
     */
    fun toggleFollow() {
        viewModel.organizerInfo?.let {
            it.isFollow = !it.isFollow
            viewModel.viewModelScope.launch { followOrgRefreshBlock(viewModel, it) }
        }
    }

    /**
     * Changes only background, label and text color; the follow state itself lives in
     * organizerInfo.
     */
    fun updateFollowButton(follow: Boolean) {
        if (follow) {
            binding.vBtnOrgFollow.lyOrgFollowBtn.setBackgroundResource(CommonR.drawable.bg_btn_org_follow)
            binding.vBtnOrgFollow.tvOrganizerFollow.setText(StringsR.string.follow)
            binding.vBtnOrgFollow.tvOrganizerFollow.setTextColor(resources.getColor(CommonR.color.blue_gray7))
        } else {
            binding.vBtnOrgFollow.lyOrgFollowBtn.setBackgroundResource(CommonR.drawable.bg_btn_org_unfollow)
            binding.vBtnOrgFollow.tvOrganizerFollow.setText(StringsR.string.unfollow)
            binding.vBtnOrgFollow.tvOrganizerFollow.setTextColor(resources.getColor(CommonR.color.white))
        }
    }

    fun openUserBrowser() {
        ContextUtils.startActivityWith(this, UserBrowserActivity::class.java, { })
    }

    override fun createBinding(): ActivityBuyTicketBinding {
        return ActivityBuyTicketBinding.inflate(layoutInflater)

    }
}
