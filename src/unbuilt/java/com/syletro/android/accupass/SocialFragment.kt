/*
 * Hosts a WebView social page and bridges it to native sign-in, profiles, chat, sharing, image
 * upload and Google Play billing. onCreateView registers the fragment on EventBus, onViewCreated
 * sets cookies, WebView clients and settings, loads a URL read from Firebase Remote Config and
 * exposes a JavaScript object named "androidShare", and onActivityCreated, which runs after it,
 * wires the billing observers and may jump into chat from the "GotoChatType" argument. Page
 * scripts call the bridge methods, and native results return to the page by loading javascript:
 * URLs such as onPaymentComplete() and onUserProfileComplete() into the same WebView. A file pick
 * from the page is held in one of two callback fields until onActivityResult delivers the chosen
 * URIs.
 */
package com.syletro.android.accupass

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.syletro.android.accupass.data.MessageEvent
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.page.member.LoginActivity1
import com.syletro.android.accupass.page.member.UserProfileActivity
import com.syletro.android.accupass.page.social.BusinessCardActivity
import com.syletro.android.accupass.page.social.ChatActivity
import com.syletro.android.accupass.page.subscription.BillingViewModel
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.BillingClientLifecycle
import com.syletro.android.accupass.service.SpInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.garrivex.IAccupassListener
import com.garrivex.IIMKIT
import com.garrivex.IMKIT
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SocialFragment : Fragment() {
    /**
     * Assigned in onActivityCreated; its userCanSubscript flag is written by the purchase observer
     * and read by the GoPayment and RefreshPayment bridge methods.
     */
    lateinit var billingViewModel: BillingViewModel
    /**
     * Single-URI callback stored by the openFileChooser variants; onActivityResult calls it once
     * and then clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-URI callback stored by onShowFileChooser; when set it takes priority over
     * uploadMessage in onActivityResult.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Request code shared by openImageChooserActivity and onActivityResult; results carrying any
     * other code are ignored.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10000
    /**
     * Comes from the App instance in onActivityCreated and must be assigned before the billing
     * code or RefreshPayment uses it.
     */
    lateinit var billingClientLifecycle: BillingClientLifecycle

    companion object {
        /**
         * The value is stored under "GotoChatType": onActivityCreated does nothing for "", opens
         * the chat list tab for "CHAT_LIST", and treats any other value as a room id.
         */
        fun newInstance(networkingSelectChatList: String): SocialFragment {
            val fragment = SocialFragment()
            val args = Bundle()
            args.putString("GotoChatType", networkingSelectChatList)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_social, container, false)

        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus throws if a subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreateView; until this runs, Event keeps receiving
        // posts.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //Billing!!
        billingClientLifecycle = (activity?.application as App).billingClientLifecycle
        // Ties BillingClientLifecycle's lifecycle callbacks to this fragment's lifecycle.
        lifecycle.addObserver(billingClientLifecycle)
        // Create the ViewModel.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel::class.java)

        //Notify the UI when a purchase flow is initiated.
        billingViewModel.buyEvent.observe(this, androidx.lifecycle.Observer {
            // Non-null values emitted by buyEvent start the Play billing flow on the host
            // activity.
            if (it != null) {
                billingClientLifecycle.launchBillingFlow(requireActivity(), it)
            }

        })
        //  Notify the UI when purchases are updated.
        billingClientLifecycle.purchases.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                it.forEach {
                    // Starts one IO coroutine per purchase, and each one overwrites
                    // userCanSubscript, so with several purchases the flag holds whichever check
                    // finishes last.
                    CoroutineScope(Dispatchers.IO).launch {
                        billingViewModel.userCanSubscript =
                            AccuAPIService.checkGooglePlaySameUser(it.orderId)
                    }
                }
                // The view model's list is replaced wholesale so that it mirrors the latest
                // emission.
                billingViewModel.purchases.clear()
                billingViewModel.purchases.addAll(it)
            }
        })
        // The emitted value is the product type: "subs" posts the completed order as a
        // subscription and "inapp" posts it as a one-time purchase. Other values do nothing. Both
        // branches then tell the page that payment is complete.
        billingClientLifecycle.isOrderComplete().observe(this, androidx.lifecycle.Observer {
            when (it) {
                "subs" -> {
                    //訂閱
                    CoroutineScope(Dispatchers.IO).launch {
                        AccuAPIService.postSubscribeReceive(billingClientLifecycle.getOrderCompleteJson())
                        // Switches back to the main thread because the WebView must be touched
                        // from the UI thread.
                        withContext(Dispatchers.Main) {
                            requireView().findViewById<WebView?>(R.id.webView)
                                ?.loadUrl("javascript:onPaymentComplete()")
                        }
                    }
                }
                "inapp" -> {
                    //單次購買
                    CoroutineScope(Dispatchers.IO).launch {
                        AccuAPIService.postOnetimePurchaseReceive(billingClientLifecycle.getOrderCompleteJson())
                        withContext(Dispatchers.Main) {
                            requireView().findViewById<WebView?>(R.id.webView)
                                ?.loadUrl("javascript:onPaymentComplete()")
                        }

                    }
                }
            }
        })

        // A missing argument defaults to "" and returns early. With no arguments Bundle at all,
        // the subject is null, no branch matches, and gotoChatList(null) runs, the same as
        // "CHAT_LIST". A value such as "room42" falls through to gotoChatList("room42").
        when (arguments?.getString("GotoChatType", "")) {
            "" -> {
                return
            }
            "CHAT_LIST" -> {
                //直接跳出聊天室列表
                gotoChatList(null)
                return
            }
        }
        //從其他頁面跳進聊天室
        gotoChatList(arguments?.getString("GotoChatType", ""))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cookies are set before the page URL is loaded further down, so the first request can
        // carry them. The user id falls back to "" when none is stored.
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(
            ".eventapp.example",
            "${"Cookie__UserId_"}=${SpInfo.getInstance().getString(
                AccupassSetting.APP_USER_ID.name,
                ""
            )}"
        )
        cookieManager.setCookie(
            ".eventapp.example",
            "${"Cookie__UserInfo_"}=${AccuAPIService.webToken}"
        )
        cookieManager.setCookie(".eventapp.example", "Cookie__AppVersion_=5.4.9")
        // Writes the cookies to persistent storage at once instead of waiting for the periodic
        // sync.
        CookieManager.getInstance().flush()
        logd(
            "APP_USER_ID:\n${SpInfo.getInstance()
                .getString(AccupassSetting.APP_USER_ID.name, "")}"
        )

        //上傳照片
        requireView().findViewById<WebView?>(R.id.webView).webChromeClient = object : WebChromeClient() {
            // All three openFileChooser variants store a single-URI callback in uploadMessage and
            // open the picker. onShowFileChooser stores the array callback instead.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String?,
                capture: String?
            ) {
                uploadMessage = uploadMsg
                openImageChooserActivity()
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                uploadMessageAboveL = filePathCallback
                openImageChooserActivity()
                // Returning true tells the WebView that filePathCallback will be invoked later,
                // from onActivityResult.
                return true
            }

            // 外開連結
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Instead of creating a new WebView, reads the link under the touch point from
                // hitTestResult and opens it in a Custom Tab. It returns false either way, so no
                // window is created and resultMsg is never sent.
                val builder = CustomTabsIntent.Builder()
                val customTabsIntent = builder.build()
                val result = view.hitTestResult
                val data = result.extra ?: return false
                customTabsIntent.launchUrl(this@SocialFragment.activity, Uri.parse(data))
                return false
            }
        }


        requireView().findViewById<WebView?>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The spinner is shown when a page starts and hidden on finish or error, so a
                // failed load does not leave it visible.
                requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                requireView().findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.GONE
            }
        }


        // JavaScript must be enabled for the androidShare bridge. Letting JS open windows,
        // together with setSupportMultipleWindows(true) below, routes window.open to
        // onCreateWindow.
        with(requireView().findViewById<WebView?>(R.id.webView).settings) {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = true
            domStorageEnabled = true // 設定可以使用 localStorage
            javaScriptCanOpenWindowsAutomatically = true // 支持通過JS打開新窗口

            //支持放大/縮小
            builtInZoomControls = true

            //隱藏縮放按鈕
            displayZoomControls = false


            // 修改UserAgent
            userAgentString = "$userAgentString; Accupass_APP"
        }

        // WebView 隱藏水平捲軸
        requireView().findViewById<WebView?>(R.id.webView).isHorizontalScrollBarEnabled = false
        // 允許 WebView 開新視窗
        requireView().findViewById<WebView?>(R.id.webView).settings.setSupportMultipleWindows(true)

        // The SET_TEST_SERVER flag picks the "dev" or "prod" key under "social" in the
        // appWebViewURLs JSON. The current epoch milliseconds are appended as the query, so each
        // load requests a distinct URL. JSONObject throws if the string is not JSON or a key is
        // missing.
        if (SpInfo.getInstance().getBoolean("SET_TEST_SERVER", false)) {
            val json = App.getInstance().mFirebaseRemoteConfig.getString("appWebViewURLs")
            val webViewUrl =
                JSONObject(json).getJSONObject("social").getString("dev")
            requireView().findViewById<WebView?>(R.id.webView).loadUrl("$webViewUrl?${Date().time}")
        } else {
            val json = App.getInstance().mFirebaseRemoteConfig.getString("appWebViewURLs")
            val webViewUrl =
                JSONObject(json).getJSONObject("social").getString("prod")
            requireView().findViewById<WebView?>(R.id.webView).loadUrl("$webViewUrl?${Date().time}")
        }
        // Exposed to page scripts as window.androidShare. WebView calls @JavascriptInterface
        // methods on its own background thread, not the main thread.
        requireView().findViewById<WebView?>(R.id.webView).addJavascriptInterface(object {
            @JavascriptInterface
            fun Login(isLogin: Boolean) {
                logd("Login\n${isLogin}")
                // Only an explicit false opens LoginActivity1; true is logged and ignored.
                if (isLogin == false) {
                    val intent = Intent(activity, LoginActivity1::class.java)
                    startActivity(intent)
                }
            }

            @JavascriptInterface
            fun GoUserProfile(accountId: String) {
                logd("GoUserProfile:${accountId} ")
                // Integer.valueOf throws NumberFormatException if the page passes a non-numeric
                // id.
                UserProfileActivity.startUserProfileActivity(context, Integer.valueOf(accountId))
            }

            @JavascriptInterface
            fun GoPayment(subscriptionPlanId: String) {
                // When the purchase check has cleared userCanSubscript, shows a dialog that can be
                // closed only with its button. Otherwise the plan id goes to billingViewModel.buy,
                // which leads to the buyEvent observer set up in onActivityCreated.
                if (!billingViewModel.userCanSubscript) {
                    AlertDialog.Builder(requireContext())
                        .setTitle("無法完成你的購買")
                        .setMessage("你的 Google 帳戶已綁定其他帳號，無法重複訂閱方案。")
                        .setPositiveButton("關閉", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                p0?.dismiss()
                            }

                        })
                        .setCancelable(false)
                        .create().apply {
                            setCanceledOnTouchOutside(false)
                            show()
                        }
                } else {
                    logd("GoSubscriptionPayment:${subscriptionPlanId} ")
                    billingViewModel.buy(subscriptionPlanId)
                }
            }

            @JavascriptInterface
            fun GoChat(roomId: String) {
                // roomId is not used, so this always lands on the chat list tab rather than a
                // specific room.
                gotoChatList(null)
            }

            @JavascriptInterface
            fun ShowTabBar(isHidden: Boolean) {
                // The flag travels as the string "true" or "false" under the hide-or-show-tab
                // topic for whichever subscriber handles it.
                EventBus.getDefault().post(
                    MessageEvent(
                        Constants.EventBusKey.KEY_SOCIAL_HIDE_OR_SHOW_TAB,
                        isHidden.toString()
                    )
                )
            }

            //非開在webview
            @JavascriptInterface
            fun ShareNetworking(networkingURL: String) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The shared text is the page URL followed by UTM parameters whose campaign value
                // is the current user id.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "$networkingURL?utm_source=networking_queue&utm_medium=queue_page&utm_campaign=${AccuAPIService.getUSER_ID()}")
                sendIntent.type = "text/plain"
                startActivity(sendIntent)
            }

            @JavascriptInterface
            fun RefreshPayment(webViewURL: String) {
                // If no completed orders are stored, shows a toast. Otherwise, when the user may
                // subscribe, reloads orders and reposts each stored JSON on IO, then tells the
                // page that payment is complete.
                if (!(billingClientLifecycle.getOrderCompleteJsonArray().size > 0)) {
                    Toast.makeText(context, "沒有任何購買", Toast.LENGTH_SHORT).show()
                } else {
                    if (billingViewModel.userCanSubscript) {
                        //補單
                        Toast.makeText(context, "更新中", Toast.LENGTH_SHORT).show()
                        billingClientLifecycle.reloadOrder()
                        CoroutineScope(Dispatchers.IO).launch {
                            billingClientLifecycle.getOrderCompleteJsonArray().map {
                                // A JSON string containing "direct_message" at an index above 0 is
                                // posted as a one-time purchase; everything else, including a
                                // match at index 0, is posted as a subscription.
                                if (it.indexOf("direct_message") > 0)
                                    AccuAPIService.postOnetimePurchaseReceive(it)
                                else
                                    AccuAPIService.postSubscribeReceive(it)
                            }
                            withContext(Dispatchers.Main) {
                                Toast.makeText(context, "完成", Toast.LENGTH_SHORT).show()
                                requireView().findViewById<WebView?>(R.id.webView)
                                    ?.loadUrl("javascript:onPaymentComplete()")
                            }
                        }
                    } else {
                        Toast.makeText(context, "你的 Google 帳戶已綁定其他帳號，無法重複訂閱方案。", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }, "androidShare")
    }

    /**
     * Routes IMKIT business-card requests to BusinessCardActivity, then navigates: a non-null
     * roomId opens that room through IMKIT.showChat, and null selects the chat list tab. If IMKIT
     * has no token and the user is logged in, it first logs into IMKIT with the stored user id and
     * navigates only on success.
     */
    fun gotoChatList(roomId: String?) {
        IMKIT.setAccupassListener(object : IAccupassListener {
            override fun showBusinessCard(userId: String) {
                BusinessCardActivity.startChatActivity(context, userId)
            }
        })
        if (TextUtils.isEmpty(IMKIT.getToken()) && !AccuAPIService.isNotLogin()) {
            IMKIT.login(
                requireActivity(),
                SpInfo.getInstance().getString(AccupassSetting.APP_USER_ID.name, ""),
                object :
                    IIMKIT.Login {
                    override fun success() {
                        if (roomId != null) {
                            IMKIT.showChat(
                                activity,
                                ChatActivity().javaClass,
                                roomId,
                                7000
                            )
                        } else {
                            // Posted to the Main dispatcher so the tab change runs on the UI
                            // thread whichever thread calls success. The cast requires the host
                            // activity to be UserBrowserActivity and throws otherwise.
                            CoroutineScope(Dispatchers.Main).launch {
                                val navigationView =
                                    (activity as UserBrowserActivity).findViewById<BottomNavigationView>(
                                        R.id.navigation
                                    )
                                navigationView.selectedItemId =
                                    R.id.navigation_chat_list
                            }                        }
                    }

                    // A failed IMKIT login is only logged, and no navigation happens.
                    override fun failed(reason: String) {
                        logd("failed reason:${reason}")
                    }
                })
        } else {
            // This branch is reached when IMKIT already has a token or the user is not logged in.
            if (roomId != null) {
                IMKIT.showChat(
                    activity,
                    ChatActivity().javaClass,
                    roomId,
                    7000
                )
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    val navigationView =
                        (activity as UserBrowserActivity).findViewById<BottomNavigationView>(
                            R.id.navigation
                        )
                    navigationView.selectedItemId =
                        R.id.navigation_chat_list
                }
            }
        }
    }

    /**
     * EventBus delivers on the main thread, so the WebView can be used directly. Only
     * KEY_DONE_USER_PROFILE is handled; it calls the page's onUserProfileComplete().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent) {
        when (messageEvent.topic) {
            Constants.EventBusKey.KEY_DONE_USER_PROFILE -> {
                logd("Event:${Constants.EventBusKey.KEY_DONE_USER_PROFILE}")
                requireView().findViewById<WebView>(R.id.webView)
                    .loadUrl("javascript:onUserProfileComplete()")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the "Social" screen to Analytics each time the fragment resumes.
        val analytics = FirebaseAnalytics.getInstance(requireActivity())
        analytics.setCurrentScreen(requireActivity(), "Social", null)
    }

    // 開啟圖片選取頁
    private fun openImageChooserActivity() {
        // Asks for openable image content through a system chooser. The result returns to
        // onActivityResult with FILE_CHOOSER_RESULT_CODE.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If neither callback is pending, there is nothing to deliver.
            if (uploadMessage == null && uploadMessageAboveL == null) return
            // A cancelled pick or a missing intent gives null, and the single-URI callback
            // receives null.
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data

            // The array callback is checked first; it is delivered by onActivityResultAboveL.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    // 將圖片選取結果回傳給 WebView
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Proceeds only for this request code, a pending array callback and RESULT_OK.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null || resultCode != Activity.RESULT_OK) return

        if (intent != null) {
            val dataString = intent.dataString
            val mclipData = intent.clipData
            // A multi-select returns clipData, so every item's URI is collected (two picked images
            // give an array of two). A single pick comes back only as dataString and is parsed
            // into a one-element array.
            if (mclipData != null) {
                val uris = mutableListOf<Uri>()
                for (i in 0 until mclipData.itemCount) {
                    val item = mclipData.getItemAt(i)
                    val uri = item.uri
                    uris.add(uri)
                }
                uploadMessageAboveL!!.onReceiveValue(uris.toTypedArray())
                uploadMessageAboveL = null
            } else if (dataString != null) {
                val uris = mutableListOf<Uri>()
                uris.add(Uri.parse(dataString))
                uploadMessageAboveL!!.onReceiveValue(uris.toTypedArray())
                uploadMessageAboveL = null
            }
        }
    }
}
