/*
 * Shows a WebView that loads the intent's URL only when it points at the ticket site for the
 * current server, after setting that site's session and language cookies. A WebViewClient and a
 * JavaScript bridge named androidShare both get this activity. EditRegisterActions with codes 0, 1
 * and 2 handle the back button and the view model's two close events. The intent's POSITION extra
 * is kept in position.
 */
package com.syletro.ticket.editregister

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import app.datetime.AppPreferences
import app.session2.SessionHeaders
import viewutil.setDebouncedClickListener
import com.syletro.common.base.NewBaseActivity
import com.syletro.ticket.databinding.ActivityEditRegisterWebviewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.net.URI
import java.net.URISyntaxException

class EditRegisterWebViewActivity : NewBaseActivity<ActivityEditRegisterWebviewBinding>() {
    companion object {
        private const val DEFAULT_POSITION = 0
    }

    override fun getTrackingCategory(): String = "EditRegisterWebViewActivity"

    override fun getScreenName(): String = "EditRegisterWebViewActivity"

    /**
     * Plain field holding the list position from the intent, 0 when the extra is absent.
     */
    @JvmField
    var position: Int = DEFAULT_POSITION

    private val appConfig: AppPreferences by inject()
    private val userSession: SessionHeaders by inject()
    @JvmField
    val viewModel = viewModel<EditRegisterVM>()

    override fun createBinding(): ActivityEditRegisterWebviewBinding {
        return ActivityEditRegisterWebviewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setDebouncedClickListener(EditRegisterActions(this, 0))

        val url = intent.getStringExtra("url") ?: ""
        position = intent.getIntExtra("POSITION", DEFAULT_POSITION)

        // Cookies are set before loadUrl, so the first request already carries the user's web
        // token and language.
        with(CookieManager.getInstance()) {
            setAcceptCookie(true)
            setCookie(
                if (appConfig.isTestServer()) "https://newtest.ticketsite.example/" else "https://www.ticketsite.example/",
                "Cookie__UserInfo_=${userSession.webToken}"
            )
            setCookie(
                if (appConfig.isTestServer()) "https://newtest.ticketsite.example/" else "https://www.ticketsite.example/",
                "Webview_Lang=${userSession.language}"
            )
        }

        // Remote debugging of WebView content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        binding.webView.run {
            webViewClient = EditRegisterWebClient(this@EditRegisterWebViewActivity)
            with(settings) {
                javaScriptEnabled = true
                mediaPlaybackRequiresUserGesture = true
                domStorageEnabled = true
                setJavaScriptCanOpenWindowsAutomatically(true)
                builtInZoomControls = true
                setDisplayZoomControls(false)
            }

            // The suffix is appended to the default user agent, so the system part stays intact.
            settings.userAgentString = settings.userAgentString + "; Ticketsite_APP"

            isHorizontalScrollBarEnabled = false
            settings.setSupportMultipleWindows(true)

            addJavascriptInterface(EditRegisterJsBridge(this@EditRegisterWebViewActivity), "androidShare")

            val siteUrl = if (appConfig.isTestServer()) "https://newtest.ticketsite.example/" else "https://www.ticketsite.example/"
            // If the URL fails the check, nothing is loaded and the page stays blank.
            if (isSiteUrl(url, siteUrl)) {
                loadUrl(url)
            }
        }


        with(viewModel.value) {
            // Each event from the view model gets a new EditRegisterActions with its own code.
            observe(closeDirectly) { EditRegisterActions(this@EditRegisterWebViewActivity, 1).invoke(it) }
            observe(closeWithResult) { EditRegisterActions(this@EditRegisterWebViewActivity, 2).invoke(it) }
        }
    }

    private fun isSiteUrl(url: String, baseUrl: String): Boolean {
        val target = try { URI(url) } catch (e: URISyntaxException) { return false }
        val base = URI(baseUrl)
        return target.scheme.equals(base.scheme, ignoreCase = true) &&
            target.rawUserInfo == null &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }
}
