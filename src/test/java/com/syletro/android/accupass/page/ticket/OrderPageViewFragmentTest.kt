package com.syletro.android.accupass.page.ticket

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.params.BuyTicketPageParams
import page.params.HomePageParams
import standin.Backend

/** The ticket tab, opened from the home shell as the bottom navigation does, signed in as the stand-in's u1. */
@RunWith(RobolectricTestRunner::class)
class OrderPageViewFragmentTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met in time")
    }

    @Test
    fun showsTheOrderCountsAndContinuesAPendingOrder() {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val params = HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023)
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        settle { activity.getViewModel().userBadge != null }
        activity.binding.navigation.selectedItemId = R.id.navigation_ticket
        settle { activity.supportFragmentManager.findFragmentById(R.id.frame_layout)?.view != null }
        val tab = activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as OrderPageViewFragment
        val tabs = tab.binding.tabOrderType

        // u1: 2 coming finished orders, 2 pending, 1 refund under way; each tab shows its count.
        assertEquals(3, tabs.tabCount)
        assertEquals(tab.getString(com.syletro.strings.R.string.order_register_continue), tabs.getTabAt(1)!!.text)
        assertEquals(2, tabs.getTabAt(1)!!.badge!!.number)
        assertEquals(1, tabs.getTabAt(2)!!.badge!!.number)

        tabs.getTabAt(1)!!.select()
        val pending = tab.childFragmentManager.fragments.filterIsInstance<OrderContinueFragment>().single()
        settle { pending.binding.rv.adapter?.itemCount == 2 && pending.binding.rv.childCount > 0 }
        assertEquals(1, tab.binding.vpOrderType.currentItem)

        // Continuing the unpaid ord-104 opens the purchase page on its continue address.
        pending.binding.rv.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BuyTicketActivity::class.java.name, next.component!!.className)
        assertEquals("eflow/ord-104", next.getParcelableExtra<BuyTicketPageParams>("PARAMS")!!.url)
    }
}
