package com.syletro.ticket

import android.content.Intent
import android.os.Looper
import android.view.View
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.ticket.refund.RefundWebActivity
import app.session2.SessionHeaders
import com.syletro.ticket.content.TicketActivity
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

    @Test
    fun confirmingARefundChecksTheTicketAndOpensTheRefundPage() {
        val activity = open()
        val pager = activity.binding.vp2Ticket
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        pager.findViewById<View>(R.id.tvRefund).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ReportDialog") as TwoActionDialog).binding.firstAction.performClick()

        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(RefundWebActivity::class.java.name, next!!.component!!.className)
        assertTrue(next!!.getStringExtra("url")!!, next!!.getStringExtra("url")!!.contains("/ticket/refund/ord-101/ot-101"))
    }
}
