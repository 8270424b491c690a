/*
 * Shows a web page in a WebView after putting the session's web token into a cookie for that
 * page's URL. In onCreate the URL comes from the intent, the cookie is set and flushed, the
 * WebView is configured, and only then is the page loaded. The close button uses a debounced back
 * action.
 */
package com.syletro.buyticket

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import app.session2.SessionHeaders
import app.ui.util.setDebouncedClickListener
import com.syletro.buyticket.databinding.ActWebviewBinding
import com.syletro.common.base.NewBaseActivity
import org.koin.android.ext.android.inject
import webview.ActivityWebViewClient
import webview.BackClickAction

class WebViewActivity : NewBaseActivity<ActWebviewBinding>() {
    private val userSession: SessionHeaders by inject()

    override fun createBinding(): ActWebviewBinding =
        ActWebviewBinding.inflate(layoutInflater)

    override fun getTrackingCategory(): String = "WebViewActivity"

    override fun getScreenName(): String = "WebViewActivity"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "url" extra becomes an empty string, and that value is used for both the
        // cookie and the page load.
        val url = intent.getStringExtra("url") ?: ""
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The cookie is set for the exact URL that is loaded later, so the first request to that
        // page can carry the token.
        val userInfo = userSession.webToken
        cookieManager.setCookie(
            url,
            "Cookie__UserInfo_=" + userInfo
        )

        // Flushing writes the cookie to persistent storage before the WebView starts loading the
        // page.
        cookieManager.flush()

        val wv = binding.webview

        wv.webViewClient = ActivityWebViewClient(this)
        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true

        wv.settings.javaScriptCanOpenWindowsAutomatically = true
        // The app marker is appended to the default user agent rather than replacing it, so the
        // WebView's own identification is kept.
        var userAgent = wv.settings.userAgentString
        userAgent += "; Example_APP"
        wv.settings.userAgentString = userAgent
        // The page is loaded last, after the cookie and settings are in place.
        wv.loadUrl(url)

        binding.ivClose.setDebouncedClickListener(BackClickAction(this))
    }
}
