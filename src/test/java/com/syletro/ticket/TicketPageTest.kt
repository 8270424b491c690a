package com.syletro.ticket

import android.content.Intent
import android.os.Looper
import android.view.View
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.ticket.refund.RefundWebActivity
import app.session2.SessionHeaders
import com.syletro.ticket.content.TicketActivity
import java.time.Duration
import java.time.OffsetDateTime
import com.syletro.strings.R as StringsR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.params.TicketContentPageParams
import standin.Backend

/** The ticket page of an order against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketPageTest {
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

    private fun open(): TicketActivity {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val intent = Intent(RuntimeEnvironment.getApplication(), TicketActivity::class.java)
            .putExtra("PARAMS", TicketContentPageParams("ord-101", "e1001", false))
        val activity = Robolectric.buildActivity(TicketActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.vp2Ticket.adapter != null }
        return activity
    }

    @Test
    fun showsTheTicketsOfTheOrder() {
        val activity = open()
        assertEquals("2", activity.binding.tvTicketCount.text.toString())
        assertEquals("1", activity.binding.tvTicketSelected.text.toString())
        assertEquals(2, activity.binding.vp2Ticket.adapter!!.itemCount)
    }

    /** Taps the shown ticket's refund link and confirms the question. */
    private fun askForRefund(activity: TicketActivity) {
        val pager = activity.binding.vp2Ticket
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the link's debounce time
        pager.findViewById<View>(R.id.tvRefund).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ReportDialog") as TwoActionDialog).binding.firstAction.performClick()
    }

    /** The refusal the check ends on: the rule dialog's text, once the loading dialog is gone. */
    private fun refusal(activity: TicketActivity): String {
        var text = ""
        waitUntil {
            text = (activity.supportFragmentManager.findFragmentByTag("ReportDialog") as? TwoActionDialog)?.arguments?.getString("description").orEmpty()
            text.isNotEmpty() && activity.supportFragmentManager.findFragmentByTag("LoadingDialog")?.isAdded != true
        }
        (activity.supportFragmentManager.findFragmentByTag("ReportDialog") as TwoActionDialog).binding.secondAction.performClick()
        return text
    }

    @Test
    fun confirmingARefundChecksTheTicketAndOpensTheRefundPage() {
        val activity = open()
        askForRefund(activity)

        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(RefundWebActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getStringExtra("url")!!, next!!.getStringExtra("url")!!.contains("/ticket/refund/ord-101/ot-101"))
    }

    @Test
    fun aTicketValidatedAtTheDoorAfterThePageLoadedIsRefusedWithTheValidatedRule() {
        val activity = open()
        backend.store().orderTicket("ot-1011").usedStatus = "Used"

        askForRefund(activity)
        assertEquals(activity.getString(StringsR.string.refund_rule_ticketValidated), refusal(activity))
    }

    @Test
    fun theRefundCheckAnswersTheOrganizersContactANonRefundableTicketAndTheLastDay() {
        val store = backend.store()
        val type = store.event("e1001").tickets.first { it.id == "tk-1001-a" }
        val activity = open()
        val fm = activity.supportFragmentManager

        type.refund = "Organizer"
        askForRefund(activity)
        waitUntil { fm.findFragmentByTag("ContactMethodDialog") != null }
        val contact = fm.findFragmentByTag("ContactMethodDialog") as ContactMethodDialog
        assertEquals(listOf("Blue Note Live", "hello@bluenote.example.test"),
            listOf(contact.binding.tvContactWindowContent.text.toString(), contact.binding.tvContactMethodContent.text.toString()))
        contact.binding.tvAction.performClick()

        type.refund = "None"
        askForRefund(activity)
        waitUntil { fm.findFragmentByTag("nonRefundableError") != null }

        type.refund = "Platform"
        store.event("e1001").startAt = OffsetDateTime.now().plusHours(12).toString()
        askForRefund(activity)
        assertEquals(activity.getString(StringsR.string.refund_rule_nonRefundableWithInOneDay), refusal(activity))
    }
}
