package com.syletro.ticket.refund

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.session2.SessionHeaders
import com.syletro.android.accupass.WebChromeHandler
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.strings.R
import com.syletro.ticket.databinding.ActivityWebRefundBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The refund page of one ticket, a web page opened with the extras "url" and "ORDER_ID". The
 * page talks back through RefundJsBridge: a finished refund renews the ticket lists and closes the
 * ticket screen too.
 */
class RefundWebActivity : NewBaseActivity<ActivityWebRefundBinding>() {

    @JvmField
    val refundVm = viewModel<RefundVM>()
    private val userSession: SessionHeaders by inject()

    /** The page's pending file choice (WebChromeHandler): answered once with the picked image, or null. */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun getTrackingCategory(): String = "RefundWebActivity"

    override fun getScreenName(): String = "RefundWebActivity"

    override fun createBinding(): ActivityWebRefundBinding = ActivityWebRefundBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url") ?: ""
        // The web token goes with the first request, as on the registration edit page.
        CookieManager.getInstance().setCookie(url, "Cookie__UserInfo_=${userSession.webToken}")
        binding.webView.run {
            webViewClient = RefundWebClient(this@RefundWebActivity)
            webChromeClient = WebChromeHandler(this@RefundWebActivity, 1)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(RefundJsBridge(this@RefundWebActivity), "androidShare")
            loadUrl(url)
        }
        observe(refundVm.value.refundTrigger) {
            val broadcasts = LocalBroadcastManager.getInstance(this)
            broadcasts.sendBroadcast(Intent("RENEW_TICKET_LIST"))
            broadcasts.sendBroadcast(Intent("FINISH"))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            filePathCallback?.onReceiveValue(data?.data?.takeIf { resultCode == RESULT_OK }?.let { arrayOf(it) })
            filePathCallback = null
        }
    }

    /**
     * Asks before leaving an unfinished refund: the first action closes the page, the second
     * keeps it.
     */
    fun showExitDialog() {
        runOnUiThread {
            val dialog = TwoActionDialog()
            dialog.arguments = Bundle().apply {
                putString("title", getString(R.string.are_you_sure_to_leave))
                putString("description", "")
                putString("first_action", getString(R.string.confirm))
                putString("second_action", getString(R.string.first_page_cancel))
                putInt("action_orientation", 1)
            }
            dialog.onFirstAction = { finish() }
            dialog.onSecondAction = { dialog.dismiss() }
            dialog.show(supportFragmentManager, "TwoActionDialog")
        }
    }
}
