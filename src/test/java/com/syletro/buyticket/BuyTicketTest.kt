package com.syletro.buyticket

import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.widget.ImageView
import app.session2.SessionHeaders
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.login.StandIn
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import page.params.BuyTicketPageParams
import page.params.HomePageParams
import standin.Backend
import com.syletro.strings.R as StringsR

/** Ticket purchase in the web view and the calls of its JS bridge, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BuyTicketTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(params: BuyTicketPageParams): BuyTicketActivity {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyTicketActivity::class.java).putExtra("PARAMS", params)
        return Robolectric.buildActivity(BuyTicketActivity::class.java, intent).setup().get()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    fun theFinishedOrderShowsTheThankYouPageOverTheCheckoutAndItsButtonFollowsTheOrganizer() {
        val activity = open(BuyTicketPageParams(null, "Blue Note Live", "utm_source=&utm_medium=share", "e1001", true, null, "EventContent"))
        val b = activity.binding

        // an empty utm_source is filled in before the parameters go on the new-flow address
        val url = shadowOf(b.buyTicketWebView).lastLoadedUrl
        assertEquals("${activity.viewModel.baseUrl}/neweflow/ticket/e1001?isWebview=true&utm_source=android_ticketapp&utm_medium=share", url)
        val token = GlobalContext.get().get<SessionHeaders>().webToken
        assertTrue(CookieManager.getInstance().getCookie(activity.viewModel.baseUrl).contains("Cookie__UserInfo_=$token"))

        // the checkout names the event's organizer, then finishes the order
        BuyTicketJsBridge(activity).orderEventOrganizer("o1")
        BuyTicketJsBridge(activity).orderFinished("ord-101")
        waitUntil { b.cardOrganizer.isShown }
        // the thank-you page is drawn over the whole checkout, with its texts
        assertTrue(b.root.indexOfChild(b.svThankYou) > b.root.indexOfChild(b.buyTicketWebView))
        assertTrue(b.svThankYou.width >= b.buyTicketWebView.width && b.svThankYou.height >= b.buyTicketWebView.height)
        assertTrue(b.tvSuccess.text.isNotBlank() && b.tvMyTicket.text.isNotBlank())
        assertEquals(listOf("Blue Note Live", "Live jazz every week."), listOf(b.tvGoto.text.toString(), b.tvLost.text.toString()))
        // the organizer's name and description, as wide as they are drawn, end before the Follow button
        StandIn.waitFor { b.tvLost.width > 0 }
        assertTrue(maxOf(b.tvGoto.right, b.tvLost.right) <= b.vBtnOrgFollow.root.left)

        // u1 follows o1: a tap on the card's button unfollows it at the stand-in, a second tap follows it again
        val button = b.vBtnOrgFollow
        fun label() = button.tvOrganizerFollow.text.toString()
        assertEquals("Following", label())
        assertTrue(button.root.isShown)
        button.root.performClick()
        waitUntil { !backend.store().followsOf("u1").contains("o1") && label() == activity.getString(StringsR.string.unfollow) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // past the button's debounce time
        button.root.performClick()
        waitUntil { backend.store().followsOf("u1").contains("o1") && label() == "Following" }

        // the "my ticket" card opens the home shell on the finished tickets
        StandIn.touch(b.cardContainer)
        val tickets = shadowOf(activity).nextStartedActivity
        assertEquals(UserBrowserActivity::class.java.name, tickets.component!!.className)
        assertEquals("PAGE_TICKET_COMPLETE", tickets.getParcelableExtra<HomePageParams>("PARAMS")!!.notify)
    }

    @Test
    fun theBridgeGoesHomeAndShowsNotFoundAndTheCloseButtonLeaves() {
        val activity = open(BuyTicketPageParams("o1", "Blue Note Live", null, "e1001", false, null, "EventContent"))
        assertEquals("${activity.viewModel.baseUrl}/eflow/ticket/e1001?utm_source=android_ticketapp&utm_medium=layout_default&utm_campaign=ticketapp_default_event&isWebview=true",
            shadowOf(activity.binding.buyTicketWebView).lastLoadedUrl)

        BuyTicketJsBridge(activity).jsMethod(activity.homeAction)
        assertEquals(UserBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // the page's JS reports a missing page from the WebView's bridge thread: the not-found view shows
        var failure: Throwable? = null
        thread { runCatching { BuyTicketJsBridge(activity).pageNotFound() }.onFailure { failure = it } }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(failure)
        assertTrue(activity.binding.layout404.isShown)
        // it shows its picture, not a blank panel
        val picture = activity.findViewById<ImageView>(R.id.iv404)
        assertTrue(picture.isShown && picture.width > 0 && picture.drawable != null)

        activity.binding.imgClose.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLinePayLinkOnAPhoneWithNeitherLineNorAStoreLeavesThePageOpen() {
        val activity = open(BuyTicketPageParams("o1", "Blue Note Live", null, "e1001", false, null, "EventContent"))
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val web = activity.binding.buyTicketWebView
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent://pay/payment/abc#Intent;scheme=line;package=jp.naver.line.android;end"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
