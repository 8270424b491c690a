package com.syletro.ticket

import android.content.Intent
import android.os.Looper
import app.session2.SessionHeaders
import com.syletro.ticket.content.TicketActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun showsTheTicketsOfTheOrder() {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val intent = Intent(RuntimeEnvironment.getApplication(), TicketActivity::class.java)
            .putExtra("PARAMS", TicketContentPageParams("ord-101", "e1001", false))
        val activity = Robolectric.buildActivity(TicketActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10_000
        while (activity.binding.vp2Ticket.adapter == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("2", activity.binding.tvTicketCount.text.toString())
        assertEquals("1", activity.binding.tvTicketSelected.text.toString())
        assertEquals(2, activity.binding.vp2Ticket.adapter!!.itemCount)
    }
}
