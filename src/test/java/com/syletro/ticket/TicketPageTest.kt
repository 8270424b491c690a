package com.syletro.ticket

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.page.ticket.OrderPageViewFragment
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.login.StandIn
import com.syletro.ticket.TicketsTab.tap
import com.syletro.ticket.completed.TicketFragment
import com.syletro.ticket.content.TicketActivity
import com.syletro.ticket.refund.RefundWebActivity
import javax.imageio.ImageIO
import java.time.Duration
import java.time.OffsetDateTime
import com.syletro.strings.R as StringsR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ticket page of an order, opened from the Tickets tab of the home shell, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketPageTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    /** Opens u1's ord-101, the second row of the Completed tab, scrolled into view. */
    private fun open(): TicketActivity {
        val shell = TicketsTab.open(standIn, "u1")
        val tab = shell.supportFragmentManager.findFragmentById(R.id.frame_layout) as OrderPageViewFragment
        // single() fails unless the tab holds exactly one TicketFragment.
        val done = tab.childFragmentManager.fragments.filterIsInstance<TicketFragment>().single()
        // Waiting for the three completed orders first keeps scrollToPosition from running on an
        // empty list.
        StandIn.waitFor { done.binding.rv.adapter!!.itemCount == 3 }
        done.binding.rv.scrollToPosition(1)
        // The row's view holder exists only after layout, which the wait's idling drives.
        StandIn.waitFor { done.binding.rv.findViewHolderForAdapterPosition(1) != null }
        tap(done.binding.rv.findViewHolderForAdapterPosition(1)!!.itemView)
        val activity = Robolectric.buildActivity(TicketActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        // The pager's adapter is set once the order's tickets have loaded.
        StandIn.waitFor { activity.binding.vp2Ticket.adapter != null }
        return activity
    }

    /** The ticket the pager shows. */
    private fun TicketActivity.page(): View {
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, and the
        // current page's holder may not exist until laid out.
        val pages = binding.vp2Ticket.getChildAt(0) as RecyclerView
        StandIn.waitFor { pages.findViewHolderForAdapterPosition(binding.vp2Ticket.currentItem) != null }
        return pages.findViewHolderForAdapterPosition(binding.vp2Ticket.currentItem)!!.itemView
    }

    @Test
    fun showsTheTicketsOfTheOrder() {
        val activity = open()
        assertEquals("2", activity.binding.tvTicketCount.text.toString())
        assertEquals("1", activity.binding.tvTicketSelected.text.toString())
        val indicator = activity.findViewById<android.view.ViewGroup>(R.id.llTicketIndicator)
        // The indicator's text children read selected over total: ticket 1 of 2.
        assertEquals("1 / 2", (0 until indicator.childCount).mapNotNull { (indicator.getChildAt(it) as? TextView)?.text }.joinToString(" "))
        assertEquals(2, activity.binding.vp2Ticket.adapter!!.itemCount)
    }

    @Test
    fun theCounterSitsAboveTheTicketAndItsUsableStateReads() {
        val activity = open()
        val page = activity.page()
        // Global visible rects put views under different parents on one scale; the counter's
        // bottom at or above the title's top means they do not overlap.
        val counter = Rect().also { activity.binding.tvTicketCount.getGlobalVisibleRect(it) }
        val title = Rect().also { page.findViewById<View>(R.id.tvEventName).getGlobalVisibleRect(it) }
        assertTrue("$counter over $title", counter.bottom <= title.top)

        // the registration rows put a colon between the field and its value
        val name = standIn.backend.store().accounts.single { it.id == "u1" }.name
        assertEquals("Name: $name", page.findViewById<android.view.ViewGroup>(R.id.llOrderRegList).getChildAt(0).findViewById<TextView>(R.id.tvLabel).text.toString())

        val state = page.findViewById<TextView>(R.id.tvPaidTickets)
        assertEquals("Usable", state.text.toString())
        // The badge is a picture: its colour is read from the resource the page set.
        val badge = ImageIO.read(activity.resources.openRawResource(shadowOf(state.background).createdFromResId))
        assertTrue(contrast(state.currentTextColor, badge.getRGB(badge.width / 2, badge.height / 2)) >= 4.5)
    }

    @Test
    fun anEventWestOfGreenwichShowsItsZoneWithAMinus() {
        // Set before open, so the loaded event already carries the -5 hour offset.
        standIn.backend.store().event("e1001").timeZone = -5.0
        val page = open().page()
        assertTrue(page.findViewById<TextView>(R.id.tvEventDate).text.endsWith(" (GMT-5)"))
        assertTrue(page.findViewById<TextView>(R.id.tvDate).text.endsWith(" (GMT-5)"))
    }

    /** The contrast ratio of two colours (WCAG): 1 for the same colour, 21 for black on white. */
    private fun contrast(a: Int, b: Int): Double {
        // Each channel is scaled to 0..1 and linearised: values up to 0.03928 are divided by
        // 12.92, higher ones go through the 2.4 power curve, and the three are then weighted
        // 0.2126, 0.7152 and 0.0722 into one luminance.
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
        // Sorting puts the lighter colour on top, so the ratio is at least 1 whichever order a and
        // b come in.
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    /** Scrolls the shown ticket down to its refund link (it ends the ticket), taps it and confirms the question. */
    private fun askForRefund(activity: TicketActivity) {
        val page = activity.page()
        // Scrolling by the content's full height is clamped by the ScrollView to its maximum,
        // which brings the link at the end into view.
        page.findViewById<ScrollView>(R.id.sv).apply { scrollTo(0, getChildAt(0).height) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the link's debounce time
        tap(page.findViewById(R.id.tvRefund))
        tap((activity.supportFragmentManager.findFragmentByTag("ReportDialog") as TwoActionDialog).binding.firstAction)
    }

    /** The refusal the check ends on: the rule dialog's text, once the loading dialog is gone. */
    private fun refusal(activity: TicketActivity): String {
        var text = ""
        StandIn.waitFor {
            text = (activity.supportFragmentManager.findFragmentByTag("ReportDialog") as? TwoActionDialog)?.arguments?.getString("description").orEmpty()
            // Both must hold: the description is set and the loading dialog is gone, so the text
            // read is the final refusal.
            text.isNotEmpty() && activity.supportFragmentManager.findFragmentByTag("LoadingDialog")?.isAdded != true
        }
        // Closes the rule dialog through its second action before returning.
        StandIn.touch((activity.supportFragmentManager.findFragmentByTag("ReportDialog") as TwoActionDialog).binding.secondAction)
        return text
    }

    @Test
    fun confirmingARefundChecksTheTicketAndOpensTheRefundPage() {
        val activity = open()
        askForRefund(activity)

        var next: Intent? = null
        // The refund page starts only after the check answers, so it is polled for.
        StandIn.waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(RefundWebActivity::class.java.name, next!!.component!!.className)
        // The URL, given as the failure message, must name order ord-101 and ticket ot-101.
        assertTrue(next!!.getStringExtra("url")!!, next!!.getStringExtra("url")!!.contains("/ticket/refund/ord-101/ot-101"))
    }

    @Test
    fun aTicketValidatedAtTheDoorAfterThePageLoadedIsRefusedWithTheValidatedRule() {
        val activity = open()
        // Marked Used after the page loaded, so the page still offers the refund, and only the
        // check made at refund time sees the change.
        standIn.backend.store().orderTicket("ot-1011").usedStatus = "Used"

        askForRefund(activity)
        assertEquals(activity.getString(StringsR.string.refund_rule_ticketValidated), refusal(activity))
    }

    @Test
    fun theRefundCheckAnswersTheOrganizersContactANonRefundableTicketAndTheLastDay() {
        val store = standIn.backend.store()
        val type = store.event("e1001").tickets.first { it.id == "tk-1001-a" }
        val activity = open()
        val fm = activity.supportFragmentManager

        // The refund type is changed on the same open page each time, and each askForRefund runs
        // the check again against the current value.
        type.refund = "Organizer"
        askForRefund(activity)
        StandIn.waitFor { fm.findFragmentByTag("ContactMethodDialog") != null }
        val contact = fm.findFragmentByTag("ContactMethodDialog") as ContactMethodDialog
        assertEquals(listOf("Blue Note Live", "hello@bluenote.example.test"),
            listOf(contact.binding.tvContactWindowContent.text.toString(), contact.binding.tvContactMethodContent.text.toString()))
        // Closes the contact dialog before the next attempt.
        contact.binding.tvAction.performClick()

        type.refund = "None"
        askForRefund(activity)
        StandIn.waitFor { fm.findFragmentByTag("nonRefundableError") != null }

        type.refund = "Platform"
        // A start 12 hours ahead falls inside the one-day window, so a platform refund is refused
        // with that rule.
        store.event("e1001").startAt = OffsetDateTime.now().plusHours(12).toString()
        askForRefund(activity)
        assertEquals(activity.getString(StringsR.string.refund_rule_nonRefundableWithInOneDay), refusal(activity))
    }
}
