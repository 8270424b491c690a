package com.syletro.ticket

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.appwidget.ticketlist.TicketRemoteViewsFactory
import com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget
import com.syletro.ticket.completed.TicketAdapter as OrderAdapter
import com.syletro.ticket.content.TicketActivity
import com.syletro.ticket.content.TicketContentViewHolder
import com.syletro.ticket.offline.OfflineTicketActivity
import com.syletro.ticket.refund.RefundWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The ticket jobs against the backend stand-in, signed in as its user u1. */
@RunWith(RobolectricTestRunner::class)
class TicketJobsTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun signIn() {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
    }

    @Test
    fun ticketActivityShowsTheOrdersTicketsWithQrCodesAndAsksForARefund() {
        signIn()
        val intent = Intent(app, TicketActivity::class.java)
            .putExtra("PARAMS", TicketContentPageParams("ord-101", "e1001", false))
        val activity = Robolectric.buildActivity(TicketActivity::class.java, intent).setup().get()
        val pager = activity.binding.vp2Ticket
        waitUntil { (pager.adapter?.itemCount ?: 0) == 2 }
        assertEquals("2", activity.binding.tvTicketCount.text.toString())
        val page = pageAt(activity, 0)
        assertEquals("Amy Lin", page.binding.tvApplicantName.text.toString())
        assertEquals("ot-1011", page.binding.tvTicketNumber.text.toString())
        assertNotNull((page.binding.ivQrcode.drawable as BitmapDrawable).bitmap)

        // Refund: confirm, the stand-in finds the ticket refundable, the refund page opens.
        page.binding.tvRefund.performClick()
        idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("ReportDialog") as com.syletro.common.dialog.ReportDialog
        confirm.binding.firstAction.performClick()
        val refund = waitForStarted(activity)
        assertEquals(RefundWebActivity::class.java.name, refund.component?.className)
        assertTrue(refund.getStringExtra("url")!!.endsWith("/ticket/refund/ord-101/ot-1011?isWebview=true"))
    }

    @Test
    fun loadTicketWorkFillsRoomAndTheTicketWidgetListsTheComingTickets() {
        signIn()
        // The widget's refresh button: LoadTicketWork loads the finished orders and their tickets
        // into Room.
        TicketAppWidget().onReceive(app, Intent("com.accupass.widget.fetch.ticket"))
        val factory = TicketRemoteViewsFactory(app)
        // The finished orders whose events have not ended: ord-101 and ord-102.
        waitUntil { factory.onDataSetChanged(); factory.count == 2 }
        val names = (0 until factory.count).map {
            val row = factory.getViewAt(it)!!.apply(app, FrameLayout(app))
            row.findViewById<TextView>(R.id.tvEventName).text.toString()
        }.toSet()
        assertEquals(setOf("Summer Jazz Night", "Online Jazz Masterclass"), names)
    }

    @Test
    fun offlineTicketActivityShowsTheOrdersAndTicketsStoredInRoom() {
        signIn()
        TicketAppWidget().onReceive(app, Intent("com.accupass.widget.fetch.ticket"))
        val stored = TicketRemoteViewsFactory(app)
        waitUntil { stored.onDataSetChanged(); stored.count == 2 }
        backend.stop()

        val offline = Robolectric.buildActivity(OfflineTicketActivity::class.java).setup().get()
        val list = offline.findViewById<RecyclerView>(com.syletro.ticket.R.id.rv)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        val orders = (list.adapter as OrderAdapter).items.map { it.orderID }.toSet()
        assertEquals(setOf("ord-101", "ord-102"), orders)

        // Opening an order shows its tickets from Room.
        val intent = Intent(app, TicketActivity::class.java)
            .putExtra("PARAMS", TicketContentPageParams("ord-101", "e1001", true))
        val activity = Robolectric.buildActivity(TicketActivity::class.java, intent).setup().get()
        waitUntil { (activity.binding.vp2Ticket.adapter?.itemCount ?: 0) == 2 }
        assertEquals("Amy Lin", pageAt(activity, 0).binding.tvApplicantName.text.toString())
    }

    private fun pageAt(activity: TicketActivity, position: Int): TicketContentViewHolder {
        idle()
        val recycler = activity.binding.vp2Ticket.getChildAt(0) as RecyclerView
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        return recycler.findViewHolderForAdapterPosition(position) as TicketContentViewHolder
    }

    private fun waitForStarted(activity: TicketActivity): Intent {
        var started: Intent? = null
        waitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }
}

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until check holds, while the app's calls to the stand-in finish. */
private fun waitUntil(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (check()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
        Thread.sleep(20)
    }
}
