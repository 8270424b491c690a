/*
 * Drives EventActivity against a Backend server whose address reaches the app through the
 * "app.api.baseUrl" system property; sessions come from tokens that the server's store issues.
 * Each test first edits the store (popups, tags, times, ticket stock) and opens the page through
 * `open`. It then taps views and checks either the next activity Robolectric records as started or
 * the store's state. Replies arrive off the main thread, so waits alternate idling the main looper
 * with short sleeps until a condition holds.
 */
package com.syletro.event

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.room.util.performBlocking
import app.localdata.room.HistoryEventDao
import app.session2.SessionHeaders
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.login.LoginActivity
import com.syletro.login.StandIn
import com.syletro.organizer.contact.OrganizerContactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import page.params.EventPageParams
import page.params.HomePageParams
import page.params.LoginPageParams
import standin.Backend
import java.time.OffsetDateTime
import java.util.concurrent.Executors

/** The event page against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventPageTest {
    /**
     * A new server starts per test instance, and the property is set in the initializer so it is
     * in place before any page opens.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        // Cleared so that nothing later reads a stopped server's address.
        System.clearProperty("app.api.baseUrl")
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Ten-second deadline; once it passes, check throws IllegalStateException with "timed
        // out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the callbacks posted to the main looper, then sleeps so background threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun open(eventId: String, user: String?): EventActivity {
        // With a null user, no token is set here.
        if (user != null) GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken(user)
        val intent = Intent(RuntimeEnvironment.getApplication(), EventActivity::class.java)
            .putExtra("PARAMS", EventPageParams(eventId, null, "Home", "utm_source=app", null, null))
        val activity = Robolectric.buildActivity(EventActivity::class.java, intent).setup().get()
        // A non-null value in loadingLiveData marks the event as loaded; tests also read likeCount
        // from it.
        waitUntil { activity.viewModel.loadingLiveData.value != null }
        return activity
    }

    private fun historyIds(): List<String> {
        val dao = GlobalContext.get().get<HistoryEventDao>()
        // Room rejects queries on the main thread, so the raw read runs on a separate thread and
        // the caller blocks on get().
        return Executors.newSingleThreadExecutor().submit<List<String>> {
            performBlocking(dao.db, true, false) { c ->
                c.prepare("SELECT eventId FROM HistoryEvent").use { s -> generateSequence { if (s.step()) s.getText(0) else null }.toList() }
            }
        }.get()
    }

    @Test
    fun showsTheEventRecordsItAndLikesUnlikesAndSharesIt() {
        val activity = open("e1001", "u1")

        assertEquals("Summer Jazz Night", activity.binding.ticketText.text.toString())
        assertEquals("Blue Note Live", activity.binding.organizerName.text.toString())
        // u1 follows the organizer: its button reads as followed
        assertEquals("Following", activity.binding.tvOrganizerFollow.text.toString())
        // Opening the page wrote e1001 into the HistoryEvent table.
        assertTrue(historyIds().contains("e1001"))
        // u1 already likes e1001: the first tap unlikes it, the second likes it again
        val likes = activity.viewModel.loadingLiveData.value!!.likeCount
        // "%,d" groups digits by the default locale, e.g. 1234 as "1,234", matching how tvLoves
        // shows the count.
        assertEquals("%,d".format(likes), activity.binding.tvLoves.text.toString())

        // bottomDivider acts as the like toggle; the test waits on the server's favourites, not
        // the view, before reading the count.
        activity.binding.bottomDivider.performClick()
        waitUntil { !backend.store().favouritesOf("u1").contains("e1001") }
        assertEquals("%,d".format(likes - 1), activity.binding.tvLoves.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // past the button's debounce time
        activity.binding.bottomDivider.performClick()
        waitUntil { backend.store().favouritesOf("u1").contains("e1001") }
        assertEquals("%,d".format(likes), activity.binding.tvLoves.text.toString())

        activity.binding.mapIcon.performClick()
        val share = shadowOf(activity).nextStartedActivity
        // A chooser wraps the share intent in EXTRA_INTENT; without a chooser, the started intent
        // carries the text itself.
        val text = (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: share).getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Summer Jazz Night\nhttps://www.events.example/event/e1001?"))
    }

    /**
     * popupType decides when the terms appear: "WHEN_ENTRY_EVENT_PAGE" as the page opens,
     * "WHEN_EVENT_PAGE_CLICK_REGISTER" on the register button.
     */
    private fun terms(type: String) = mapOf("popupType" to type, "popupTitle" to "House rules", "popupDesc" to "No outside drinks.",
        "popupPhotoURL" to "", "popupCheckText" to "I agree", "popupAcceptText" to "Go on", "popupRejectText" to "Back")

    /** Ticks and accepts the terms dialog showing on [activity]. */
    private fun acceptTerms(activity: EventActivity) {
        // The dialog's views live in its own window, not in the activity's hierarchy, so they are
        // looked up from its decor view.
        val view = (activity.supportFragmentManager.findFragmentByTag("terms_tag") as PopupTermsDialogFragment).dialog!!.window!!.decorView
        // The box is ticked first because the confirm button stays disabled until then.
        StandIn.touch(view.findViewById(R.id.agree_checkbox))
        StandIn.touch(view.findViewById(R.id.confirm_button))
    }

    @Test
    fun buyingOpensTheCheckoutWithTheEventAndOrganizer() {
        // terms only on entering the page: once accepted, "Get tickets" goes straight on to the checkout
        backend.store().event("e1001").popups.add(terms("WHEN_ENTRY_EVENT_PAGE"))
        val activity = open("e1001", "u1")
        acceptTerms(activity)

        StandIn.touch(activity.binding.titleText)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BuyTicketActivity::class.java.name, next.component!!.className)
        val params = next.getParcelableExtra<BuyTicketPageParams>("PARAMS")!!
        // The event id, the organizer id and the utm given to open all reach BuyTicketPageParams.
        assertEquals(listOf("e1001", "o1", "utm_source=app"), listOf(params.eventId, params.orgId, params.utm))
    }

    @Test
    fun theEventShowsItsLocalTimeAndAGetTicketsButton() {
        // The times carry a +08:00 offset; the expected text keeps 19:30 and 22:00 and labels the
        // zone GMT+8.0.
        backend.store().event("e1001").apply { startAt = "2029-03-14T19:30:00+08:00"; endAt = "2029-03-14T22:00:00+08:00" }
        val activity = open("e1001", "u1")

        val date = activity.binding.shareText.text.toString() // 2029/03/14(<day>) 19:30 ~ 22:00(GMT+8.0), the day name in the app's language
        // Only the parts around the weekday are checked.
        assertTrue(date, date.startsWith("2029/03/14(") && date.endsWith(") 19:30 ~ 22:00(GMT+8.0)"))
        assertEquals("Get tickets", activity.binding.titleText.text.toString())
    }

    @Test
    fun theButtonOfAnEventNotYetOnSaleSoldOutOrOverSaysSoAndOpensNothing() {
        val store = backend.store()
        store.event("e1002").publishAt = OffsetDateTime.now().plusDays(3).toString()
        store.event("e1004").tickets.forEach { it.remaining = 0 }
        // Publishing three days from now gives "Coming soon" and zero remaining stock gives "Sold
        // out"; e0901 is expected as already ended.
        for ((id, label) in listOf("e1002" to "Coming soon", "e1004" to "Sold out", "e0901" to "Event ended")) {
            val activity = open(id, "u1")
            assertEquals(label, activity.binding.titleText.text.toString())
            activity.binding.titleText.performClick()
            // Null means the tap started no activity.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun registeringShowsTheEventsTermsAndAcceptingThemOpensTheCheckout() {
        backend.store().event("e1001").popups.add(terms("WHEN_EVENT_PAGE_CLICK_REGISTER"))
        val activity = open("e1001", "u1")

        activity.binding.titleText.performClick()
        // Idling commits the dialog transaction so that findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle()
        val terms = activity.supportFragmentManager.findFragmentByTag("terms_tag") as PopupTermsDialogFragment
        val view = terms.dialog!!.window!!.decorView
        assertEquals("House rules", view.findViewById<TextView>(R.id.title_textview).text.toString())
        assertEquals("No outside drinks.", view.findViewById<TextView>(R.id.content_textview).text.toString())
        // "Go on" stays off until the box is ticked
        val confirm = view.findViewById<View>(R.id.confirm_button)
        assertFalse(confirm.isEnabled)
        view.findViewById<CheckBox>(R.id.agree_checkbox).performClick()
        assertTrue(confirm.isEnabled && confirm.isShown)
        confirm.performClick()
        assertEquals(BuyTicketActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserWhoHoldsATicketOfTheOnlineEventIsOfferedTheTicketOrAnotherRegistration() {
        // u1's finished order ord-102 is for the online event e1005.
        backend.store().event("e1005").popups.add(terms("WHEN_EVENT_PAGE_CLICK_REGISTER"))
        val activity = open("e1005", "u1")
        // The dialog opens without a tap after the page loads for u1, so the test polls for it.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("HasRegisteredDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("HasRegisteredDialog") as HasRegisteredDialog

        StandIn.touch(dialog.binding.eventDateText)
        val tickets = shadowOf(activity).nextStartedActivity
        assertEquals(UserBrowserActivity::class.java.name, tickets.component!!.className)
        // eventDateText leads to the ticket list: the shell activity with notify
        // "PAGE_TICKET_COMPLETE".
        assertEquals("PAGE_TICKET_COMPLETE", tickets.getParcelableExtra<HomePageParams>("PARAMS")!!.notify)

        StandIn.touch(dialog.binding.eventTitleText)
        assertNull(shadowOf(activity).nextStartedActivity) // the register terms come first
        acceptTerms(activity)
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals(BuyTicketActivity::class.java.name, checkout.component!!.className)
        assertEquals("e1005", checkout.getParcelableExtra<BuyTicketPageParams>("PARAMS")!!.eventId)
        // Accepting the terms also dismissed the registered-ticket dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the notice's text measured as drawn
    fun aPostponedEventsNoticeLinksToTheOrganizersContactForm() {
        // The "event_postponed" tag makes the footer show the postponed notice; no session is
        // needed for it.
        backend.store().event("e1001").tags.add("event_postponed")
        val activity = open("e1001", null)
        val notice = activity.binding.footerBar.getChildAt(0)
        assertEquals("Postponed", notice.findViewById<TextView>(R.id.tvTitle).text.toString())

        // a finger's tap on the link's third letter, where the notice's text lays it out in the window
        val text = notice.findViewById<TextView>(R.id.tvSubTitle)
        StandIn.waitFor { text.isShown && text.layout != null }
        text.requestRectangleOnScreen(Rect(0, 0, text.width, text.height), true) // scrolled into view
        val spanned = text.text as Spanned
        // The start of the single ClickableSpan plus 2 is the span's third character.
        val at = spanned.getSpanStart(spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()) + 2
        val line = text.layout.getLineForOffset(at)
        val xy = IntArray(2).also { text.getLocationInWindow(it) }
        // The view's window position, plus its total padding, plus the character's horizontal
        // offset, with the vertical middle of its line for y. For example, a view at x 40 with 16
        // px left padding and the character 30 px in gives x 86.
        val x = xy[0] + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at)
        val y = xy[1] + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        StandIn.tapAt(text, x, y)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OrganizerContactActivity::class.java.name, intent.component!!.className)
        val form = Robolectric.buildActivity(OrganizerContactActivity::class.java, intent).setup().get()
        // The form is built from the recorded intent, and the test waits until it shows the
        // organizer's name.
        StandIn.waitFor { form.binding.tvOrgName.text.toString() == "Blue Note Live" }
    }

    @Test
    fun withoutASessionLikingAsksForLoginAndChangesNothing() {
        val activity = open("e1001", null)
        // Snapshot of u1's favourites, to show that the tap without a session added nothing.
        val before = backend.store().favouritesOf("u1").toSet()

        activity.binding.bottomDivider.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The login page receives the event id as eId.
        assertEquals("e1001", next.getParcelableExtra<LoginPageParams>("PARAMS")!!.eId)
        assertEquals(before, backend.store().favouritesOf("u1").toSet())
    }
}
