/*
 * Shows a live page in a WebView and keeps the user's login across it. Before loading, it appends
 * tracking query parameters, stores the web token as a cookie for each site host, and sends it as
 * an Authorization header only when isAccupassHost accepts the start URL. The WebViewClient keeps
 * navigation under ".accupass.com/live" inside the view and routes every other link to a native
 * screen, an external app or WebActivity. Pages can call back through the "androidShare"
 * JavaScript bridge to share text, close the screen, go home or switch orientation. The back key
 * walks WebView history before finishing.
 */
package com.syletro.android.accupass

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.syletro.android.accupass.Constants.EVENT_TRACE_KEY
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.LocalizeHelper
import com.syletro.android.accupass.service.SpInfo

class LiveWebActivity : AppCompatActivity() {
    companion object {

        /**
         * This is the only shown caller that builds the intent, and it always sets the "url" extra
         * that onCreate reads with !!.
         */
        fun startLiveWebActivity(context: Context?, url: String) {
            val intent = Intent(context, LiveWebActivity::class.java).apply {
                putExtra("url", url)
            }
            context?.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_web)

        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            finish()
        }
        // Swallow clicks on the toolbar so they don't reach the web content
        findViewById<ConstraintLayout>(R.id.toolbar).setOnClickListener {}
        val targetLink = intent.getStringExtra("url")

        val url = if (targetLink!!.indexOf("?") < 0) {
            "$targetLink?utm_source=android_accupass&isWebview=true"
        } else {
            "$targetLink&utm_source=android_accupass&isWebview=true"
        }

        // Remote debugging of the web content is on only when the installed app is marked
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Cookies are written before loadUrl, so the first request already carries the token.
        cookieManager.setCookie(
            "https://www.accupass.com/",
            "Cookie__UserInfo_=${AccuAPIService.webToken}"
        )
        cookieManager.setCookie(
            "https://old.accupass.com/",
            "Cookie__UserInfo_=${AccuAPIService.webToken}"
        )
        // The test host gets the cookie only when the SET_TEST_SERVER preference is true.
        if (SpInfo.getInstance().getBoolean("SET_TEST_SERVER", false)) {
            cookieManager.setCookie(
                "https://newtest.accupass.com/",
                "Cookie__UserInfo_=${AccuAPIService.webToken}"
            )
        }
        logd("targetLink:$url")

        // Flushing writes the cookies to storage before the page loads.
        CookieManager.getInstance().flush()
        val hashMap = HashMap<String, String>()
        // This header map is passed only with the first load, and only to hosts that
        // isAccupassHost accepts.
        hashMap["Authorization"] = "oauthToken=\"${AccuAPIService.webToken}\""

        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                Log.d("webChromeClient", "onPermissionRequest")
                request?.let {
                    // Page permission requests, such as camera or microphone, are granted in full
                    // for accepted hosts and denied for any other origin or scheme.
                    if (isAccupassHost(it.origin)) {
                        it.grant(it.resources)
                    } else {
                        it.deny()
                    }
                }
            }
        }

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    logd(it)
                    // Returning false keeps a URL in this WebView, which happens only for links
                    // containing ".accupass.com/live" or for a null URL. Every other link is
                    // handled outside the view, and the method returns true.
                    if (it.indexOf(".accupass.com/live") < 0) {
                        if (it.indexOf("/organizer/detail/") >= 0) {
                            // The ID is whatever follows the last "detail/":
                            // ".../organizer/detail/abc" gives "abc", and any query string stays
                            // attached.
                            val organizerID = it.split("detail/").last()
                            Intent(
                                this@LiveWebActivity,
                                OrganizerV2Activity::class.java
                            ).apply {
                                putExtra("ORGANIZER_ID", organizerID)
                                putExtra(EVENT_TRACE_KEY.GA_TAG, "EventContent")
                                startActivity(this)
                            }
                        } else if (it.indexOf("line://") == 0) {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            }
                            startActivity(intent)

                        } else {

                            WebActivity.startWebActivity(this@LiveWebActivity, it)
                        }
                        return true
                    }
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The spinner shows on each page start and hides on finish or on any resource
                // error.
                findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
            }
        }

        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true

        // 自動播放設定
        findViewById<WebView>(R.id.webView).settings.mediaPlaybackRequiresUserGesture = true
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.webView).settings.displayZoomControls = false
        // This later assignment overrides the earlier true, so media may start playing without a
        // user gesture.
        findViewById<WebView>(R.id.webView).settings.mediaPlaybackRequiresUserGesture = false
        val useragent = findViewById<WebView>(R.id.webView).settings.userAgentString
        // The suffix on the user agent lets pages tell that they run inside the app.
        findViewById<WebView>(R.id.webView).settings.userAgentString =
            useragent + "; Accupass_APP"
        findViewById<WebView>(R.id.webView).isHorizontalScrollBarEnabled = false
        if (isAccupassHost(Uri.parse(url))) {
            findViewById<WebView>(R.id.webView).loadUrl(url, hashMap)
        } else {
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }
        // Pages reach this object as window.androidShare, and only the methods annotated
        // @JavascriptInterface are callable.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(object{
            @JavascriptInterface
            fun jsMethod(msg: String) {
                // Any message containing "DirectToHome" opens UserBrowserActivity with CLEAR_TOP,
                // so activities above an existing instance are removed.
                if (msg.indexOf("DirectToHome") >= 0) {
                    Intent(this@LiveWebActivity, UserBrowserActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(this)
                    }
                }
            }
            @JavascriptInterface
            fun LiveShare(item: String) {
                // Encoded line breaks become real ones: "a%0D%0Ab" is shared as "a", a newline,
                // then "b".
                val shareItem = item.replace("%0D%0A", "\n")
                logd(shareItem)
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT,shareItem)
                    type = "text/plain"
                    startActivity(this)
                }
            }

            @JavascriptInterface
            fun CloseWebview(item: Boolean) {
                // The flag argument is ignored, and any call closes the screen.
                finish()
            }
            @JavascriptInterface
            fun ToggleFullscreen(item: Boolean) {
                // True locks the screen to landscape and false to portrait; onConfigurationChanged
                // then hides or shows the toolbar to match.
                if(item){
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }else{
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }, "androidShare")
    }

    private fun isAccupassHost(uri: Uri?): Boolean {
        val host = uri?.host ?: return false
        if (!"https".equals(uri.scheme, true)) return false
        return host.equals("accupass.com", true) || host.endsWith(".accupass.com", true)
    }

    override fun attachBaseContext(newBase: Context?) {
        val localizeHelper = LocalizeHelper()
        // The activity's resources are resolved against the context returned here, so it must
        // replace newBase before super is called.
        val context = localizeHelper.getNewContext(newBase!!)
        super.attachBaseContext(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<ConstraintLayout>(R.id.toolbar).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.toolbar).visibility = View.VISIBLE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back steps through WebView history first and closes the screen only when
                    // there is no history left; returning true stops the default handling.
                    if (findViewById<WebView>(R.id.webView).canGoBack()) {
                        findViewById<WebView>(R.id.webView).goBack()
                    }else{
                        finish()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
