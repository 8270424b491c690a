/*
 * Shows a social profile page from web content in a WebView, with the signed-in user passed to it.
 * startChatActivity builds a profile URL and starts the screen, and onCreate sets user-ID and
 * web-token cookies and an Authorization header, then loads that URL. Navigations are routed:
 * checkout links go to the ticket-buying screen, links opened as new windows go to the event or
 * generic web screen, and other links reload in place. Pages can close the screen through a
 * JavaScript bridge.
 */
package com.syletro.android.accupass.page.social

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast

import com.syletro.android.accupass.BaseActivity
import com.syletro.android.accupass.R
import com.syletro.android.accupass.WebActivity
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.SpInfo
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.event.EventActivity
import page.params.BuyTicketPageParams
import page.params.EventPageParams

import kotlinx.android.synthetic.main.activity_web_chat.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class BusinessCardActivity: BaseActivity() {

    companion object {
        fun startChatActivity(context: Context?, userId: String) {
            val intent = Intent(context, BusinessCardActivity::class.java)
            // "MMdd" gives month and day, e.g. "0305" for March 5, and is placed as the query
            // string so the page URL differs each day; the test-server flag chooses between two
            // frontend paths, and userId goes into the hash route.
            val sdf = SimpleDateFormat("MMdd", Locale.getDefault())
            val strDate: String = sdf.format(Date())
            intent.putExtra("url",
                if (SpInfo.getInstance().getBoolean("SET_TEST_SERVER", false)) {
                    "https://static.accupass.com/frontend/microservice/social-match-testing/index.html?$strDate#/profile/$userId"
                } else {
                    "https://static.accupass.com/frontend/microservice/social-match/index.html?$strDate#/profile/$userId"
                }
            )
            context?.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_chat)
        val targetLink = intent.getStringExtra("url")
        logd("targetLink:$targetLink")

        // Remote debugging of WebView content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))

        // Set the login cookies
        val cookieManager = CookieManager.getInstance()
        // Cookies are set for the target URL and scoped to the whole domain, so they must be in
        // place before loadUrl below; flush writes them to persistent storage.
        cookieManager.setAcceptCookie(true)
        val setUserIdCookie = "Cookie__UserId_=" + SpInfo.getInstance().getString(AccupassSetting.APP_USER_ID.name, "")
        cookieManager.setCookie(targetLink, "$setUserIdCookie; domain=.accupass.com; path=/")
        val setUserInfoCookie = "Cookie__UserInfo_=" + AccuAPIService.getWebToken()
        cookieManager.setCookie(targetLink, "$setUserInfoCookie; domain=.accupass.com; path=/")
        CookieManager.getInstance().flush()
        // Pass the token in the request header
        val Header = HashMap<String,String>()
        // The header value has the form oauthToken="<token>"; it goes only with the first load,
        // since the loadUrl in shouldOverrideUrlLoading passes no headers.
        val setHeader ="oauthToken=\"${AccuAPIService.getWebToken()}\""
        Header.put("Authorization",setHeader)

        webView.webChromeClient = object: WebChromeClient() {
            // Called only because multiple windows are supported and scripts may open windows,
            // both set below. When either argument is null, the default handling is used.
            override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                return if (view != null && resultMsg != null) {
                    // A temporary WebView receives the new window's URL, which then opens in a
                    // native screen.
                    val popup = WebView(this@BusinessCardActivity)
                    popup.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(popupView: WebView, href: String): Boolean {
                            if (href.indexOf("accupass.com/event/") >= 0) {
                                startActivity(Intent(this@BusinessCardActivity, EventActivity::class.java)
                                    .putExtra("PARAMS", EventPageParams(href.split("/")[4], null, null, null, null, null)))
                            } else {
                                WebActivity.startWebActivity(this@BusinessCardActivity, href)
                            }
                            // Destroy is posted so it runs after this callback returns, rather
                            // than tearing down the popup inside its own call.
                            view.post { popupView.destroy() }
                            return true
                        }
                    }
                    (resultMsg.obj as WebView.WebViewTransport).webView = popup
                    resultMsg.sendToTarget()
                    // True tells the WebView that a new window was made; its URL is caught above.
                    true
                } else {
                    super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
                }
            }
        }


        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
                super.onPageStarted(view, url, favIcon)
                // The progress bar shows from page start until finish or error; each step also
                // asks for the options menu to be rebuilt.
                pbLoading.visibility = View.VISIBLE
                invalidateOptionsMenu()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // Old and new checkout flows open in the ticket screen with the URL and a
                // "BusinessCard" source tag, and this screen closes.
                if(url.indexOf("accupass.com/eflow") >= 0 || url.indexOf("accupass.com/neweflow") >= 0){
                    startActivity(Intent(this@BusinessCardActivity, BuyTicketActivity::class.java)
                        .putExtra("PARAMS", BuyTicketPageParams("", "", "", "", false, url, "BusinessCard")))
                    finish()
                    return false
                }else{
                    // Other links load in this same WebView; returning true means the WebView does
                    // not also start its own load.
                    webView.loadUrl(url)
                    return true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                pbLoading.visibility = View.GONE
                invalidateOptionsMenu()
            }


            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                pbLoading.visibility = View.GONE
                invalidateOptionsMenu()
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        val userAgent = webView.settings.userAgentString
        // The appended marker lets pages recognize that they run inside the app.
        webView.settings.userAgentString = "$userAgent; Accupass_APP"


        // hide horizontal scroll bar
        webView.isHorizontalScrollBarEnabled = false
        webView.settings.setSupportMultipleWindows(true)

        webView.loadUrl(targetLink, Header)

        // Exposed to page scripts as window.androidShare, and only methods annotated with
        // JavascriptInterface are callable. CloseWebview ignores its argument and closes the
        // screen; ShowTabBar does nothing.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun CloseWebview(show: Boolean) {
                finish()
            }

            @JavascriptInterface
            fun ShowTabBar(show: Boolean) {

            }
        }, "androidShare")
    }

    /**
     * A member extension, so it is usable only within this class.
     */
    fun Context.toast(message: String) =
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()



    /**
     * Fixed screen label returned to the base class.
     */
    override fun setScreenName(): String = "BusinessCard"
}
