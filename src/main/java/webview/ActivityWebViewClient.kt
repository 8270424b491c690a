package webview

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.syletro.buyticket.WebViewActivity

/** Keeps links inside the web view of [activity] and hides its progress bar once a page is loaded. */
class ActivityWebViewClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.progressBar.visibility = View.GONE
    }
}
