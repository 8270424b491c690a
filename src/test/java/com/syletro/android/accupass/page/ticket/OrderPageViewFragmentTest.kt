package com.syletro.android.accupass.page.ticket

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.buyticket.BuyTicketActivity
import com.syletro.common.dialog.TwoActionDialog
import com.syletro.login.LoginActivity
import com.syletro.login.StandIn
import com.syletro.ticket.TicketsTab
import com.syletro.ticket.TicketsTab.longPress
import com.syletro.ticket.TicketsTab.tap
import com.syletro.ticket.cancel.OrderCancelFragment
import com.syletro.ticket.completed.TicketFragment
import com.syletro.ticket.offline.OfflineTicketActivity
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import page.params.BuyTicketPageParams
import standin.Store
import state.AppState

/** The ticket tab, opened from the home shell's bottom navigation, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderPageViewFragmentTest {
    private val standIn = StandIn()

    @After
    fun stop() {
        standIn.stop()
        // The offline page marks the whole process offline.
        AppState.isOffline = false
    }

    private fun UserBrowserActivity.tab() = supportFragmentManager.findFragmentById(R.id.frame_layout) as OrderPageViewFragment

    private inline fun <reified T> UserBrowserActivity.page() = tab().childFragmentManager.fragments.filterIsInstance<T>().single()

    /** The rows of a list, each scrolled into view: [ids] reads what a row shows. */
    private fun RecyclerView.rows(ids: (View) -> List<Any>) = (0 until adapter!!.itemCount).map {
        scrollToPosition(it)
        StandIn.waitFor { findViewHolderForAdapterPosition(it) != null }
        ids(findViewHolderForAdapterPosition(it)!!.itemView)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Where [this] is drawn on the screen. */
    private fun View.onScreen() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /** The page a user sees: the window above the bottom bar. */
    private fun UserBrowserActivity.visiblePage() = window.decorView.onScreen().apply { bottom = binding.navigation.onScreen().top }

    /** Touches the Completed tab as a user would and returns its page. */
    private fun UserBrowserActivity.completed(): TicketFragment {
        StandIn.touch(tab().binding.tabOrderType.getTabAt(0)!!.view)
        return page()
    }

    @Test
    fun signedOutTheTicketsTabOpensTheLoginScreen() {
        val shell = TicketsTab.open(standIn, null)
        // The badge the shell clears for a signed-out user leaves the tab as it is.
        assertEquals(LoginActivity::class.java.name, shadowOf(shell).nextStartedActivity.component!!.className)
        assertTrue(shell.tab().binding.tabOrderType.isShown)
    }

    @Test
    fun theCompletedTabAndTheOfflinePageListTheFinishedOrders() {
        val shell = TicketsTab.open(standIn, "u1")
        val done = shell.page<TicketFragment>()
        StandIn.waitFor { done.binding.rv.adapter!!.itemCount == 3 }
        assertTrue(done.binding.rv.getChildAt(0).isShown)
        assertFalse(done.view!!.findViewById<View>(R.id.lyEmpty).isShown)

        // Without a network the launcher opens the offline page: the orders just stored, with no call.
        standIn.backend.stop()
        val offline = Robolectric.buildActivity(OfflineTicketActivity::class.java).setup().get()
        val stored = offline.supportFragmentManager.fragments.filterIsInstance<TicketFragment>().single()
        StandIn.waitFor { stored.binding.rv.adapter!!.itemCount == 3 }
        assertTrue(stored.binding.rv.getChildAt(0).isShown)
    }

    @Test
    fun aUserWithoutFinishedOrdersSeesTheEmptyView() {
        val shell = TicketsTab.open(standIn, "u3")
        val done = shell.completed()
        StandIn.waitFor { done.view!!.findViewById<View>(R.id.lyEmpty).isShown }
        assertEquals(0, done.binding.rv.adapter!!.itemCount)
        // "No tickets yet" is in the page where the list would be, not under the bottom bar.
        val empty = done.view!!.findViewById<View>(R.id.tvEmpty).onScreen()
        assertTrue("$empty in ${shell.visiblePage()}", shell.visiblePage().contains(empty))
    }

    @Test
    fun thePastTicketsLabelHeadsThePastOrders() {
        // A second past order of u1, beside ord-103.
        standIn.backend.store().orders.add(Store.Order().apply {
            id = "ord-108"; userId = "u1"; eventId = "e0902"; status = "finished"; createdAt = "2023-08-01T10:00:00+08:00"
        })
        val shell = TicketsTab.open(standIn, "u1")
        val rv = shell.completed().binding.rv
        // ord-102 and ord-101 to come, then the two past ones.
        StandIn.waitFor { rv.adapter!!.itemCount == 4 }
        rv.scrollToPosition(2)
        StandIn.waitFor { rv.findViewHolderForAdapterPosition(2) != null }
        val firstPast = rv.findViewHolderForAdapterPosition(2)!!.itemView
        val label = firstPast.findViewById<View>(R.id.tvPast).onScreen()
        val card = firstPast.findViewById<View>(R.id.clTicketContent).onScreen()
        assertTrue("$label over $card", label.bottom <= card.top && shell.visiblePage().contains(label))
    }

    @Test
    fun cancellingAPendingOrderLeavesTheOthersOnceInTheirGroups() {
        // An order of u1 under review, beside the unpaid ord-104 and the unfinished ord-105.
        standIn.backend.store().orders.add(Store.Order().apply {
            id = "ord-108"; userId = "u1"; eventId = "e1006"; status = "pendingVerified"; createdAt = "2030-03-02T10:00:00+08:00"
        })
        val shell = TicketsTab.open(standIn, "u1")
        tap(shell.tab().binding.tabOrderType.getTabAt(1)!!.view)
        val pending = shell.page<OrderContinueFragment>()
        val rv = pending.binding.rv
        StandIn.waitFor { rv.adapter!!.itemCount == 3 && rv.childCount > 0 }
        fun shown() = rv.rows { listOf(it.text(R.id.tvOrderId).substringAfter("："), it.text(R.id.tvOrderHeader)) }
        assertEquals(listOf(listOf("ord-104", "Awaiting payment"), listOf("ord-105", "Unfinished registration"),
            listOf("ord-108", "Under review")), shown())

        rv.scrollToPosition(0)
        StandIn.waitFor { rv.findViewHolderForAdapterPosition(0) != null }
        longPress(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        tap((pending.childFragmentManager.findFragmentByTag("TwoActionDialog") as TwoActionDialog).binding.firstAction)
        StandIn.waitFor { rv.adapter!!.itemCount == 2 && !pending.binding.swipeRefreshLayout.isRefreshing }
        assertEquals(listOf(listOf("ord-105", "Unfinished registration"), listOf("ord-108", "Under review")), shown())
    }

    @Test
    fun pendingAndCancelledRowsShowTheirWholeActionLabel() {
        val shell = TicketsTab.open(standIn, "u1")
        fun whole(rv: RecyclerView) {
            fun label() = (0 until rv.childCount).firstNotNullOfOrNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvOrderAction) }
            StandIn.waitFor { label() != null }
            val label = label()!!
            val (at, list) = listOf(label, rv).map { v -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
            assertEquals(1, label.lineCount)
            assertTrue(at >= list && at + label.width <= list + rv.width)
        }
        tap(shell.tab().binding.tabOrderType.getTabAt(1)!!.view)
        whole(shell.page<OrderContinueFragment>().binding.rv)
        tap(shell.tab().binding.tabOrderType.getTabAt(2)!!.view)
        whole(shell.page<OrderCancelFragment>().binding.rv)
    }

    @Test
    fun eachOrderTabClearsItsOwnCount() {
        val shell = TicketsTab.open(standIn, "u1")
        val tabs = shell.tab().binding.tabOrderType
        StandIn.waitFor { tabs.getTabAt(1)?.badge != null }
        fun counts() = (0..2).map { tabs.getTabAt(it)!!.badge?.number } + shell.binding.navigation.getBadge(R.id.navigation_ticket)?.number

        // u1: 2 pending and 1 refund under way; the Completed tab shows first, so its count is cleared.
        assertEquals(listOf(null, 2, 1, 3), counts())
        tap(tabs.getTabAt(1)!!.view)
        assertEquals(listOf(null, null, 1, 1), counts())
        tap(tabs.getTabAt(2)!!.view)
        assertEquals(listOf(null, null, null, null), counts())
    }

    @Test
    fun continuingAPendingOrderOpensThePurchasePage() {
        val shell = TicketsTab.open(standIn, "u1")
        val tabs = shell.tab().binding.tabOrderType
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("Completed", "Pending", "Cancelled"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })

        tap(tabs.getTabAt(1)!!.view)
        val pending = shell.page<OrderContinueFragment>()
        StandIn.waitFor { pending.binding.rv.adapter?.itemCount == 2 && pending.binding.rv.childCount > 0 }
        assertEquals(1, shell.tab().binding.vpOrderType.currentItem)

        // Continuing the unpaid ord-104 opens the purchase page on its continue address.
        tap(pending.binding.rv.getChildAt(0))
        val next = shadowOf(shell).nextStartedActivity
        assertEquals(BuyTicketActivity::class.java.name, next.component!!.className)
        assertEquals("eflow/ord-104", next.getParcelableExtra<BuyTicketPageParams>("PARAMS")!!.url)
    }
}
