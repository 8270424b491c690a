package com.syletro.buyticket

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import androidx.viewbinding.ViewBinding
import com.syletro.buyticket.databinding.ActWebviewBinding
import com.syletro.common.base.NewBaseActivity
import injector.inject
import session.UserSession
import ui.ViewClicks
import webview.ActivityWebViewClient
import webview.BackClickAction

class WebViewActivity : NewBaseActivity() {
    private val userSession: UserSession by inject()

    override fun createViewBinding(): ViewBinding =
        ActWebviewBinding.inflate(layoutInflater)

    override fun pageName(): String = "WebViewActivity"

    override fun screenName(): String = "WebViewActivity"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url") ?: ""
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val userInfo = userSession.userInfo
        cookieManager.setCookie(
            url,
            "Cookie__UserInfo_=" + userInfo
        )

        cookieManager.flush()

        val wv = (getBinding() as ActWebviewBinding).webview

        wv.webViewClient = ActivityWebViewClient(this)
        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true

        wv.settings.javaScriptCanOpenWindowsAutomatically = true
        var userAgent = wv.settings.userAgentString
        userAgent += "; Example_APP"
        wv.settings.userAgentString = userAgent
        wv.loadUrl(url)

        ViewClicks.setOnClick((getBinding() as ActWebviewBinding).ivClose, BackClickAction(this))
    }
}
