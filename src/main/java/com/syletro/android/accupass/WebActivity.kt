package com.syletro.android.accupass

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syletro.android.accupass.databinding.ActivityWebBinding
import com.syletro.common.base.NewBaseActivity

/**
 * A web page (the "url" extra) in the app: every link it follows stays in its WebView; a link the
 * page opens in a new window goes to the event page or another WebActivity (WebChromeHandler).
 */
class WebActivity : NewBaseActivity<ActivityWebBinding>() {

    override fun createBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "WebActivity"

    override fun getTrackingCategory(): String = "WebActivity"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.webView.webViewClient = WebActivityViewClient(this)
        binding.webView.webChromeClient = WebChromeHandler(this, 0)
        binding.webView.addJavascriptInterface(WebJsBridge(this), "androidShare")
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    companion object {
        /** The intent flags the callers read before opening a page (none). */
        @JvmField
        val defaultFlags = 0

        @JvmStatic
        fun startWebActivity(context: Context?, url: String) {
            context?.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
        }
    }
}
