package com.syletro.android.accupass

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrivex.sdk.IMKit
import com.garrivex.sdk.model.Client
import com.garrivex.sdk.model.Message
import com.garrivex.sdk.model.Room
import com.garrivex.widget.recyclerview.MessageViewDefaultFactory
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.page.member.LoginContract
import com.syletro.android.accupass.page.member.ThirdPartyErrorFragment
import com.syletro.android.accupass.page.member.WaysToLoginFragment
import com.syletro.android.accupass.page.member.WaysToSignupFragment
import com.syletro.android.accupass.page.member.SelectInterestActivity
import com.syletro.android.accupass.page.social.BusinessCardActivity
import com.syletro.android.accupass.page.social.ChatActivity
import com.syletro.android.accupass.page.social.RoomView
import com.syletro.android.accupass.page.social.SubscriptionActivity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.SpInfo
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.event.EventActivity
import com.syletro.ticket.refund.RefundWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import io.realm.RealmList
import page.params.EventPageParams
import standin.Backend

/** The older generation's screens (5.4.9) against the stand-in through the older AccuAPIService. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    /**
     * Port 0 lets the system pick a free port. The property is set at construction, before start,
     * so it exists when start calls AccuAPIService.init.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val locale = java.util.Locale.getDefault() // the older base activity sets the process locale

    @Before
    fun start() {
        AccuAPIService.init() // App did it before the address was set
        // The token is emptied so no test inherits a sign-in. Tests that need a member set their
        // own token.
        AccuAPIService.WEB_TOKEN = ""
        CHECK_APP_RESTART = false // the launch screen has run
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
        java.util.Locale.setDefault(locale)
    }

    /**
     * Tries up to 300 rounds of idling and then sleeping 20 ms, which is about six seconds of
     * sleep at most. It returns silently when time runs out, so the assertions after it report the
     * failure.
     */
    private fun settle(until: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * nextStartedActivity removes the intent from Robolectric's queue. Each call returns the next
     * start not yet seen, or null when none is left.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun interestSelectionSendsThePickedInterestsInTheirOrder() {
        // Signs the older service in as u2 with a token the store issues.
        AccuAPIService.WEB_TOKEN = backend.store().issueToken("u2")
        val activity = Robolectric.buildActivity(SelectInterestActivity::class.java).setup().get()
        val flex = activity.findViewById<android.view.ViewGroup>(R.id.first_page_interest_flex)
        // Waits until one label is shown for each stored category.
        settle { flex.childCount == backend.store().categories.size }
        fun label(text: String) = (0 until flex.childCount).map { flex.getChildAt(it) }
            .single { it.findViewById<Button>(R.id.interest_btn).text == text }
        fun badge(text: String) = label(text).findViewById<TextView>(R.id.interest_count_text).text.toString()
        val confirm = activity.findViewById<Button>(R.id.button_first_page_confirm)

        // nothing picked: confirming only asks for a pick
        confirm.performClick()
        // With nothing picked, confirming stores no interests for u2.
        assertTrue(backend.store().accounts.single { it.id == "u2" }.categoryKeys.isEmpty())

        label("Sports").findViewById<Button>(R.id.interest_btn).performClick()
        label("Music").findViewById<Button>(R.id.interest_btn).performClick()
        label("Art").findViewById<Button>(R.id.interest_btn).performClick()
        // Badges number the picks in the order they were chosen. Once anything is picked, the
        // button text switches to the next-page label.
        assertEquals(listOf("1", "2", "3"), listOf(badge("Sports"), badge("Music"), badge("Art")))
        assertEquals(activity.getString(R.string.first_page_to_next_page), confirm.text)
        // dropping a pick moves the later ones up
        label("Sports").findViewById<Button>(R.id.interest_btn).performClick()
        // Sports' badge goes blank, and Music and Art move up from 2 and 3 to 1 and 2.
        assertEquals(listOf("", "1", "2"), listOf(badge("Sports"), badge("Music"), badge("Art")))

        confirm.performClick()
        settle { activity.isFinishing }
        // The server receives the keys in pick order. The preference keeps them joined by a comma
        // and a space, and FIRST_TIME is turned off.
        assertEquals(listOf("music", "art"), backend.store().accounts.single { it.id == "u2" }.categoryKeys)
        assertEquals("music, art", SpInfo.getInstance().getString(AccupassSetting.APP_USER_INTEREST.name, ""))
        assertEquals(false, SpInfo.getInstance().getBoolean(AccupassSetting.FIRST_TIME.name, true))
    }

    @Test
    fun anOlderScreenOpenedBeforeTheLaunchScreenStartsTheAppOver() {
        // With the flag set, the screen starts MainActivity and finishes instead of staying open.
        CHECK_APP_RESTART = true
        val activity = Robolectric.buildActivity(SelectInterestActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, activity.started().component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWebPagesBridgeAndNewWindows() {
        val app = RuntimeEnvironment.getApplication()
        val web = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("url", "https://www.accupass.com/about")).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        // The object the page sees as androidShare. Calling jsMethod directly takes the place of
        // the page posting its JSON message.
        val bridge = shadowOf(view).getJavascriptInterface("androidShare") as WebJsBridge

        // a message naming DirectToHome goes back to the home shell
        bridge.jsMethod("{\"action\":\"DirectToHome\"}")
        val home = web.started()
        assertEquals(UserBrowserActivity::class.java.name, home.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing shell forward and clears the activities above
        // it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        bridge.jsMethod("{\"action\":\"Other\"}")
        // An action the bridge does not know starts nothing.
        assertNull(web.started())

        // a new window: an event link opens the event page, another link a web page
        val chrome = shadowOf(view).webChromeClient
        // onCreateWindow reads the link from the WebView's hit-test result, so setting an anchor
        // result acts as a tap on that link.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://www.accupass.com/event/e1002"))
        // false means no new WebView window is made. The link is handled by starting an activity
        // instead.
        assertEquals(false, chrome.onCreateWindow(view, false, true, null))
        val event = web.started()
        assertEquals(EventActivity::class.java.name, event.component!!.className)
        assertEquals("e1002", event.getParcelableExtra<EventPageParams>("PARAMS")!!.eventId)
        // A link outside the site goes to a web page, with the link passed in its url extra.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://news.example/a"))
        chrome.onCreateWindow(view, false, true, null)
        assertEquals("https://news.example/a", web.started().getStringExtra("url"))

        // The bridge's close call finishes the activity.
        bridge.CloseWebview(true)
        assertTrue(web.isFinishing)
    }

    @Test
    fun theRefundPageHandsThePickedImageToThePage() {
        val app = RuntimeEnvironment.getApplication()
        val refund = Robolectric.buildActivity(RefundWebActivity::class.java,
            Intent(app, RefundWebActivity::class.java).putExtra("url", backend.baseUrl() + "refund")).setup().get()
        val view = refund.findViewById<WebView>(com.syletro.ticket.R.id.webView)
        // Starts as an empty array, not null, so the check below shows the callback really
        // replaced it.
        var picked: Array<Uri>? = emptyArray()
        // true tells the WebView that the app will answer the callback itself.
        assertTrue(shadowOf(view).webChromeClient.onShowFileChooser(view, ValueCallback { picked = it }, null))
        val request = shadowOf(refund).nextStartedActivityForResult
        // Request code 10000 is how the page matches the chooser's result to this request.
        assertEquals(10000, request.requestCode)
        val image = Uri.parse("content://images/1")
        // A returned intent whose data is the image should reach the callback as a one-element
        // array.
        shadowOf(refund).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), picked!!.toList())
    }

    /** A bare host for the older fragments, which the current program places nowhere. */
    class Host : AppCompatActivity() {
        /**
         * The theme is set before super.onCreate so AppCompat finds its theme attributes while the
         * activity is created.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun discoverListsTheSearchOfItsFiltersAndOpensAnEvent() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val discover = DiscoverFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, discover).commitNow()
        val list = discover.requireView().findViewById<RecyclerView>(R.id.discover_item)
        // Waits until the total has arrived and the adapter holds exactly that many rows.
        settle { discover.searchTotal > 0 && list.adapter!!.itemCount == discover.searchTotal }
        assertEquals(6, discover.searchTotal) // the upcoming events of the seed

        // price: free (the second choice of its popup)
        discover.requireView().findViewById<AppCompatTextView>(R.id.filter_price).performClick()
        // latestPopupWindow is the popup the price filter just opened. performItemClick at
        // position 1 with no view and id 0 selects its second entry.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<ListView>(R.id.region_list_view).performItemClick(null, 1, 0)
        // Waits for both the total and the loaded rows to reach 2, since they update separately.
        settle { discover.searchTotal == 2 && discover.searchDataSet.size == 2 }
        assertEquals(listOf("e1002", "e1004"), discover.searchDataSet.map { it.Event_IdNumber })

        // Measuring and laying out the list creates its view holders, so position 0 can be found.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val event = host.started()
        assertEquals(EventActivity::class.java.name, event.component!!.className)
        assertEquals(discover.searchDataSet[0].Event_IdNumber, event.getParcelableExtra<EventPageParams>("PARAMS")!!.eventId)
    }

    @Test
    fun aSlideOpensItsEventOrItsLinkAskingFirstForAnOutsideOne() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Each call adds a new slide fragment. Its id argument is either an event id or a link,
        // and GA_TAG labels where the tap came from.
        fun slide(id: String) = SlidImageFragment().also {
            it.arguments = Bundle().apply { putString("url", "https://img.example.test/b.jpg"); putString("id", id); putString("GA_TAG", "banner") }
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }.requireView().findViewById<android.widget.ImageView>(R.id.imgSlide)

        slide("e1001").performClick()
        val event = host.started().getParcelableExtra<EventPageParams>("PARAMS")!!
        // The GA_TAG value reaches the event page as its from field.
        assertEquals(listOf("e1001", "banner"), listOf(event.eventId, event.from))
        slide("https://www.accupass.com/article/1").performClick()
        assertEquals("https://www.accupass.com/article/1", host.started().getStringExtra("url"))
        slide("https://news.example/a").performClick()
        // A link outside the site starts nothing until the user confirms the dialog.
        assertNull(host.started())
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://news.example/a", host.started().getStringExtra("url"))
    }

    @Test
    fun theBusinessCardPageSignsInAndSendsCheckoutLinksToThePurchaseScreen() {
        val userToken = backend.store().issueToken("u1")
        AccuAPIService.WEB_TOKEN = userToken
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        BusinessCardActivity.startChatActivity(host, "u3")
        val intent = host.started()
        // The chat start builds a profile URL ending in the member's id.
        assertTrue(intent.getStringExtra("url")!!.endsWith("#/profile/u3"))
        val card = Robolectric.buildActivity(BusinessCardActivity::class.java, intent).setup().get()
        val view = card.findViewById<WebView>(R.id.webView)
        // The page is loaded with an Authorization header of the form oauthToken="<token>", using
        // the signed-in member's token.
        assertEquals("oauthToken=\"$userToken\"", shadowOf(view).lastAdditionalHttpHeaders["Authorization"])
        // A checkout link is taken over: it starts BuyTicketActivity with that URL, and the card
        // page finishes.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://www.accupass.com/eflow/ticket/e1001")
        val buy = card.started()
        assertEquals(com.syletro.buyticket.BuyTicketActivity::class.java.name, buy.component!!.className)
        assertEquals("https://www.accupass.com/eflow/ticket/e1001", buy.getParcelableExtra<page.params.BuyTicketPageParams>("PARAMS")!!.url)
        assertTrue(card.isFinishing)
    }

    /** A host for the older login fragments: it keeps the names of the LoginActionListener steps they ask for. */
    class LoginHost : AppCompatActivity(), LoginContract.LoginActionListener by steps {
        /**
         * The theme is set before super.onCreate so AppCompat finds its theme attributes.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        companion object {
            /**
             * Kept in the companion so it outlives the host activity. No shown code clears it, so
             * it gathers names from every LoginHost in the process.
             */
            val asked = mutableListOf<String>()
            /**
             * A dynamic Proxy implements every listener method by recording the method's name and
             * returning null. The host takes its listener methods from it by delegation.
             */
            private val steps = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoginContract.LoginActionListener::class.java),
                java.lang.reflect.InvocationHandler { _, method, _ -> asked += method.name; null }) as LoginContract.LoginActionListener
        }
    }

    @Test
    fun theChatRoomItsRowsAndTheLoginAndSubscriptionPagesShowTheirControls() {
        val app = RuntimeEnvironment.getApplication()
        // Signs chat in as u1 with a token issued by the store.
        IMKit.instance().init(app, "accupass-im").token = backend.store().issueToken("u1") // Amy, signed in to chat
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent(app, ChatActivity::class.java).putExtra("roomId", "room-amy-ben").putExtra("title", "Ben Chen")).setup().get()
        val input = chat.findViewById<EditText>(R.id.im_message_edit)
        input.setText("See you at 7")
        chat.findViewById<View>(R.id.im_send_button).performClick()
        // Polls the store, under its monitor, until u1's message appears in that room.
        settle { synchronized(backend.store()) { backend.store().chat.messages.any { it.room == "room-amy-ben" && it.sender == "u1" && it.message == "See you at 7" } } }
        // A sent message empties the input field.
        assertEquals("", input.text.toString())
        val list = chat.findViewById<RecyclerView>(R.id.im_chat_recycler_view)
        val ben = Client().apply { setId("u3"); setNickname("Ben Chen") }
        val said = Message().apply { setId("m1"); setType("text"); setMessage("See you at 7"); setSender(ben); setStatus(1) }
        // Rows are built straight from their factories rather than through the list's adapter, so
        // their binding is checked without loading chat history.
        val row = MessageViewDefaultFactory().instantiate(chat, list, 1).apply { setMessage(said) }.itemView
        val room = RoomView.Factory().instantiate(chat, list, 0).apply {
            setRoom(Room().apply { setId("room-amy-ben"); setName("Ben Chen"); setMembers(RealmList(ben)); setLastMessage(said); setPriority(0); setUnread(2) })
        }.itemView
        fun texts(view: View, vararg ids: Int) = ids.map { view.findViewById<TextView>(it).text.toString() }
        // The avatar placeholder shows the first letter of the sender's nickname.
        assertEquals(listOf("Ben Chen", "B", "See you at 7"), texts(row, R.id.im_message_nickname, R.id.im_avatar_placeholder, R.id.im_message_text))
        // The room row shows the other member's name, the last message and the unread count.
        assertEquals(listOf("Ben Chen", "See you at 7", "2"), texts(room, R.id.im_room_title, R.id.im_room_last_message, R.id.im_room_badge))

        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        assertEquals(listOf("Subscribe", "Consume purchase"), texts(subscription.window.decorView, R.id.button_purchase, R.id.button_query_owned))

        val host = Robolectric.buildActivity(LoginHost::class.java).setup().get()
        // replace keeps one fragment on screen at a time, and commitNow creates its view before
        // requireView.
        fun show(page: Fragment) = page.also { host.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow() }.requireView()
        val error = show(ThirdPartyErrorFragment.newInstance("Facebook sign-in failed", "facebook"))
        assertEquals(listOf("Facebook sign-in failed"), texts(error, R.id.description_content))
        error.findViewById<Button>(R.id.homepage_button).performClick()
        val ways = show(WaysToLoginFragment.newInstance())
        assertTrue(texts(ways, R.id.terms_content)[0].contains(host.getString(R.string.member_policy_privacy)))
        ways.findViewById<Button>(R.id.login_button).performClick()
        ways.findViewById<Button>(R.id.signup_button).performClick()
        show(WaysToSignupFragment.newInstance(true)).findViewById<Button>(R.id.general_login).performClick()
        // Each click asks the host for one step, recorded in click order: the error page's home
        // button, login, sign-up, then the general login on the sign-up page.
        assertEquals(listOf("intentToWaysToLoginPage", "intentToLoginPage", "intentToWaysToSignupPage", "intentToSignUpPage"), LoginHost.asked)
    }
}
