/*
 * Shows a ticket-purchase web page in a WebView and, once the page reports completion through a
 * JavaScript bridge, shows a thank-you panel with an organizer card. onCreate builds the ticket
 * URL from intent extras and stores the web and UTM tokens as cookies and an Authorization header.
 * It then wires the bridge, chrome client and page client before loading the page. The bridge
 * callback calls loadInfo, which fetches organizer data on an IO coroutine and assigns orgInfo on
 * the main thread; the follow button, showCheckOnFollowDialog and callFollowOrNotOrganizerApi all
 * read orgInfo, so they depend on that assignment having happened. Back presses walk the WebView
 * history before closing.
 */
package com.syletro.android.accupass.page.event

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.syletro.android.accupass.AccuTools
import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.R
import com.syletro.android.accupass.UserBrowserActivity
import com.syletro.android.accupass.WebActivity
import com.syletro.android.accupass.data.OrganizerInformation
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.SpInfo
import com.syletro.android.accupass.widget.AppRater
import com.syletro.android.accupass.widget.iAction.IOrgAction
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_buy_ticket.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuyTicketActivity : BaseActivity(), IOrgAction {

    /**
     * Assigned only inside loadInfo's result callback; reading it earlier throws
     * UninitializedPropertyAccessException, and the follow and banner handlers are attached only
     * after the assignment.
     */
    lateinit var orgInfo: OrganizerInformation

    /**
     * Host prefix for built ticket URLs; onCreate overwrites it from the SET_TEST_SERVER
     * preference before any URL is built.
     */
    var BASE_URL = "https://www.ticketing.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_ticket)

        // Remote WebView inspection is turned on only when the app's manifest marks it debuggable.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        if (SpInfo.getInstance().getBoolean("SET_TEST_SERVER", false)) {
            BASE_URL = "https://newtest.ticketing.example"
        } else {
            BASE_URL = "https://www.ticketing.example"
        }

        // startBuyTicketActivity supplies EVENT_ID, ORGANIZER_ID, url and utm but never
        // isNewEflow, so on that route getBooleanExtra returns false and the /eflow/ path is used.
        var eventID: String? = intent.getStringExtra("EVENT_ID")
        var utm: String? = intent.getStringExtra("utm")
        var isNewEflow: Boolean = intent.getBooleanExtra("isNewEflow", false)
        var oId: String? = intent.getStringExtra("ORGANIZER_ID")
        val link: String? = intent.getStringExtra("url")
        var ticketLink: String = ""
        // TextUtils.isEmpty treats null and "" alike. With no link and no utm a fixed default
        // query is appended; with a utm it follows isWebview=true; a given link is kept and
        // extended. Example: eventID "E1", no utm, isNewEflow false gives BASE_URL +
        // "/eflow/ticket/E1?utm_source=android_accupass&...&isWebview=true".
        if (TextUtils.isEmpty(link)) {
            if (TextUtils.isEmpty(utm)) {
                if (isNewEflow) {
                    ticketLink =
                        BASE_URL + "/neweflow/ticket/" + eventID + "?utm_source=android_accupass&utm_medium=layout_default&utm_campaign=accu_default_event&isWebview=true"
                } else {
                    ticketLink =
                        BASE_URL + "/eflow/ticket/" + eventID + "?utm_source=android_accupass&utm_medium=layout_default&utm_campaign=accu_default_event&isWebview=true"
                }
            } else {
                // Fills a blank utm_source, e.g. "utm_source=&utm_medium=x" becomes
                // "utm_source=android_accupass&utm_medium=x"; only the exact "utm_source=&" form
                // is matched.
                utm = utm?.replace("utm_source=&", "utm_source=android_accupass&")
                if (isNewEflow) {
                    ticketLink =
                        BASE_URL + "/neweflow/ticket/" + eventID + "?isWebview=true&" + utm
                } else {
                    ticketLink =
                        BASE_URL + "/eflow/ticket/" + eventID + "?isWebview=true&" + utm
                }
            }
        } else {
            var otherQuery = "isWebview=true&utm_source=android_accupass&utm_campaign=accu_e_"
            if (link!!.indexOf("?") > 0) {
                otherQuery = "&${otherQuery}"
            } else {
                otherQuery = "?${otherQuery}"
            }
            ticketLink = link + otherQuery
        }

        Logger.d("ticketLink：" + ticketLink);

        // These headers go with the initial loadUrl request; the same web token is also stored as
        // a cookie below.
        var extrHeaders: MutableMap<String, String> = HashMap()
        extrHeaders.put("Authorization", "oauthToken=\"${AccuAPIService.getWebToken()}\"")

        Log.d("step", "-1");

        // Both cookies are set against ticketLink, so they apply to that page's host.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().startSync();
        val cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(ticketLink, "Cookie__UserInfo_=${AccuAPIService.getWebToken()}");
        cookieManager.setCookie(ticketLink, "UTMToken=${AccuAPIService.getUTMToken()}");

        Log.d("step", "0");

        // Persists the cookies before the page loads: CookieSyncManager.sync before Lollipop,
        // CookieManager.flush from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

        // Exposes jsMethod to page scripts as androidShare.jsMethod. WebView invokes bridge
        // methods off the main thread, so view changes are moved to the main dispatcher below.
        buy_ticket_web_view.addJavascriptInterface(object {
            @JavascriptInterface
            fun jsMethod(msg: String) {
                Log.d("js callback", msg)

                // Messages without "Thankyou" are ignored; only a completion message builds and
                // shows the thank-you panel.
                if (msg.indexOf("Thankyou") < 0) {
                    return;
                }

                val spannableString = SpannableString(
                    getString(
                        R.string.eflow_thankyou_success_description,
                        getString(R.string.eflow_thankyou_success_description_myticket)
                    )
                )

                // Finds the inserted my-ticket phrase inside the formatted description so only
                // that range becomes blue, underlined and clickable; lastIndexOf picks the final
                // occurrence if the phrase appears more than once.
                val startIndexOfLink = spannableString.lastIndexOf(getString(R.string.eflow_thankyou_success_description_myticket))
                val endIndexOfLink = startIndexOfLink + getString(R.string.eflow_thankyou_success_description_myticket).length
                spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorDodgerBlue)), startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(UnderlineSpan(), startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping the phrase opens UserBrowserActivity with NOTIFY=TICKET and
                        // closes this screen.
                        val intent = Intent(this@BuyTicketActivity, UserBrowserActivity::class.java)
                        intent.putExtra("NOTIFY", "TICKET")
                        startActivity(intent)
                        finish()
                    }
                }, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                CoroutineScope(Dispatchers.Main).launch {

                    // loadInfo only launches its own IO coroutine and returns at once, so the
                    // panel below appears before organizer data arrives; the organizer card fills
                    // in later when that fetch completes.
                    loadInfo(oId!!)

                    // The activity may have been closed between the page message and this
                    // main-thread run; view updates are then skipped.
                    if (this@BuyTicketActivity.isDestroyed) {
                        return@launch
                    }

                    ly_thankyou.visibility = View.VISIBLE
                    tvMyTicket.text = spannableString
                    tvMyTicket.movementMethod = LinkMovementMethod.getInstance()
                    Glide.with(this@BuyTicketActivity).load(R.drawable.thankbanner_networking).into(imgThankBanner)
                    AppRater.buyticketShow(this@BuyTicketActivity)
                }
            }
        }, "androidShare")

        Log.d("step", "1");

        buy_ticket_web_view.webChromeClient = object: WebChromeClient() {
            // When the page opens a new window, the hit-test extra (usually the link under the
            // touch) decides: URLs without "ticketing.example/event/" open in WebActivity, event
            // URLs do not. Returning false tells WebView no window was created, so resultMsg is
            // not sent.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                if (view != null) {
                    val result = view.hitTestResult
                    val extra = result.extra
                    extra?.let {
                        if (it.indexOf("ticketing.example/event/") < 0) {
                            WebActivity.startWebActivity(this@BuyTicketActivity, it)
                        }
                    }
                    return false
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
        }
        Log.d("step", "2");
        buy_ticket_web_view.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pbLoading.visibility = View.VISIBLE
            }

            // Payment and mail links are handed to external apps; only those are kept from the WebView
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                var intent: Intent = Intent.parseUri(url, 0)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                var shouldOverrideUrl: Boolean = false
                Logger.d(url)

                if (url!!.indexOf("intent://pay/payment") > -1) {
                    if (!AccuTools().appInstalledOrNot(this@BuyTicketActivity, "jp.naver.line.android")) {
                        intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "jp.naver.line.android")
                        )
                    }
                    shouldOverrideUrl = true
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }

                }

                // Any URL containing "jkos" takes the same install check and store fallback for
                // its own package.
                if (url.indexOf("jkos") > -1) {

                    if (!AccuTools().appInstalledOrNot(this@BuyTicketActivity, "com.jkos.app")) {
                        intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.jkos.app")
                        )
                    }
                    shouldOverrideUrl = true
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }

                }

                // Opens the ticket list but leaves shouldOverrideUrl as it was, so unless another
                // branch set it, the WebView also loads this URL.
                if (url.indexOf("myticket") > -1) {
                    val intent = Intent(this@BuyTicketActivity, UserBrowserActivity::class.java)
                    intent.putExtra("NOTIFY", "TICKET")
                    startActivity(intent)
                }

                // ACTION_SENDTO with the mailto URI targets mail apps only.
                if (url.indexOf("mailto:") > -1) {
                    shouldOverrideUrl = true
                    intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    startActivity(intent)
                }

                // true stops the WebView from loading this URL; false lets it load normally.
                return shouldOverrideUrl;
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The progress bar shown in onPageStarted is hidden here or on a reported error.
                pbLoading.visibility = View.GONE

            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                pbLoading.visibility = View.GONE
            }
        }

        Log.d("step", "3");
        buy_ticket_web_view.settings.javaScriptEnabled = true
        buy_ticket_web_view.settings.mediaPlaybackRequiresUserGesture = true
        buy_ticket_web_view.settings.domStorageEnabled = true
        // Together with multiple-window support, this sends window.open and target=_blank through
        // onCreateWindow above instead of loading in place.
        buy_ticket_web_view.settings.javaScriptCanOpenWindowsAutomatically = true

        buy_ticket_web_view.settings.setSupportMultipleWindows(true)

        val defaultUserAgent: String = buy_ticket_web_view.settings.getUserAgentString();
        // Appends an app marker to the default user agent so served pages can detect this app.
        buy_ticket_web_view.settings.setUserAgentString(defaultUserAgent + "; Accupass_APP");
        buy_ticket_web_view.loadUrl(ticketLink, extrHeaders)

        Log.d("step", "4");

        imgClose.setOnClickListener {
            finish()
        }

        toolbar.setOnClickListener {

        }

    }

    /**
     * An empty id returns without a request. Otherwise the fetch runs on IO and the result is
     * applied on Main; a null result leaves orgInfo unassigned and the card and listeners
     * untouched.
     */
    fun loadInfo(oid: String) {

        if (oid == "") {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {

            val result = AccuAPIService.getOrganizerInformation(oid)
            withContext(Dispatchers.Main) {

                if (this@BuyTicketActivity.isDestroyed) {
                    return@withContext
                }
                result?.let {
                    orgInfo = it
                    cardOrganizer.visibility = View.VISIBLE
                    tvOrganizerTitle.text = orgInfo.name
                    tvOrganizerBrief.text = orgInfo.brief
                    Glide.with(this@BuyTicketActivity).load(orgInfo.photoUrl).fitCenter().into(imgOrganizerPhoto)
                    Glide.with(this@BuyTicketActivity).load(orgInfo.gradePhotoUrl).fitCenter().into(imgGrade)

                    cardOrganizer.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(this@BuyTicketActivity, OrganizerV2Activity::class.java)
                            intent.putExtra("ORGANIZER_ID", orgInfo.ID)
                            intent.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "EventContent")
                            startActivity(intent)
                        }
                    })

                    // Attached only here, so the banner responds to taps only after organizer data
                    // has loaded.
                    imgThankBanner.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(this@BuyTicketActivity, UserBrowserActivity::class.java)
                            intent.putExtra("NOTIFY", "NetWorking")
                            startActivity(intent)
                            finish()
                        }
                    })

                    // Initial button styling follows the server's follow flag.
                    followOrganizerSwipe(orgInfo.isFollow)
                    btnOrgFollow.setOnClickListener(object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            showCheckOnFollowDialog()
                        }
                    })
                }
            }
        }
    }

    /**
     * Picks background, label and text color from the flag; callFollowOrNotOrganizerApi calls it
     * again with the new state after each toggle.
     */
    fun followOrganizerSwipe(organizerFollow: Boolean) {
        if (organizerFollow) {
            btnOrgFollow.setBackgroundResource(R.drawable.bg_btn_org_follow)
            tvOrganizerFollow.setText(R.string.follow)
            tvOrganizerFollow.setTextColor(resources.getColor(R.color.text_sub_content))
        } else {
            btnOrgFollow.setBackgroundResource(R.drawable.bg_btn_org_unfollow)
            tvOrganizerFollow.setText(R.string.unfollow)
            tvOrganizerFollow.setTextColor(resources.getColor(R.color.text_white))
        }
    }

    /**
     * Back first steps through WebView history and finishes only when none is left; returning true
     * consumes the key so default back handling does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (buy_ticket_web_view.canGoBack()) {
                        buy_ticket_web_view.goBack()
                    } else {
                        finish()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Passes all four string extras; isNewEflow is not set, so onCreate reads false.
         */
        fun startBuyTicketActivity(context: Context, eId: String, oid: String, url: String, utm: String) {
            val intent = Intent(context, BuyTicketActivity::class.java)
            intent.putExtra("EVENT_ID", eId)
            intent.putExtra("ORGANIZER_ID", oid)
            intent.putExtra("url", url)
            intent.putExtra("utm", utm)
            context.startActivity(intent)
        }
    }

    /**
     * Unfollowing asks for confirmation first; following happens immediately. Both paths end in
     * callFollowOrNotOrganizerApi, which flips the flag.
     */
    override fun showCheckOnFollowDialog() {
        if (orgInfo.isFollow) {
            val checkFollowTextDialog = AlertDialog.Builder(this)
                .setTitle(R.string.organizer_cancel_follow_title)
                .setMessage(R.string.organizer_cancel_follow_content)
                .setPositiveButton(android.R.string.ok) { dialogInterface, i ->
                    callFollowOrNotOrganizerApi(orgInfo.ID)
                    dialogInterface?.dismiss()
                }
                .setNegativeButton(R.string.organizer_cancel_follow_button_later) { dialogInterface, i ->
                    dialogInterface?.dismiss()
                }
                .setCancelable(true)
                .create()
            checkFollowTextDialog.show()
        } else {
            callFollowOrNotOrganizerApi(orgInfo.ID)
        }
    }

    override fun callFollowOrNotOrganizerApi(orgId: String) {

        // The flag is flipped locally before any request and captured in isFollow, so the follow
        // call, the analytics TargetType and the final button restyle all use the same new value.
        // Example: isFollow false becomes true, sending FollowOrg.
        orgInfo.isFollow = !orgInfo.isFollow
        val isFollow = orgInfo.isFollow

        CoroutineScope(Dispatchers.IO).launch {
            var map = hashMapOf<String, Any>(
                "Page" to "EflowThankYpuPage",
                "Block" to "OrgSection",
                "Component" to "Button",
                "Action" to "Click",
                "TargetType" to (if (isFollow) "FollowOrg" else "CancelFollowOrg"),
                "OrganizerIdNumber" to orgInfo.ID,
            )
            // The follow request and the analytics post run in sequence on the IO thread; the
            // button is restyled on Main only after both return.
            AccuAPIService.followOrganizer(orgInfo.ID, isFollow)
            AccuAPIService.postActions(false, map)
            withContext(Dispatchers.Main) {
                followOrganizerSwipe(isFollow)
            }
        }
    }

    override fun setScreenName(): String {
        return "SelectTicket"
    }
}
