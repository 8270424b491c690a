/*
 * Runs the ticket features against a Backend that each test instance starts on a free port, with
 * its base URL published as the app.api.baseUrl system property and cleared afterwards. Tests sign
 * in by issuing a u1 token into the Koin SessionHeaders. They then drive the LoadTicketWork job
 * and the widget's list, the completed orders online and from Room, cancellation, and the pending
 * and cancelled tabs. Results are awaited with waitUntil, which alternates idling the main looper
 * and short sleeps until a condition holds or ten seconds pass.
 */
package com.syletro.ticket

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import java.util.concurrent.Executors
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.appwidget.ticketlist.TicketAppWidget
import com.syletro.android.accupass.appwidget.ticketlist.TicketService
import com.syletro.core.model.CancelOrderItem
import com.syletro.core.model.Resource
import com.syletro.core.worker.LoadTicketWork
import com.syletro.login.StandIn
import com.syletro.ticket.cancel.OrderCanceledVM
import com.syletro.ticket.completed.CompletedTicketVM
import com.syletro.ticket.completed.OfflineTicketLoadCoroutine
import com.syletro.ticket.completed.TicketPageLoadCoroutine
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import com.syletro.ticket.cancel.OrderCancelFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend
import ticket.OrderLocalSource
import ticket.OrderStore

/** The ticket jobs against the backend stand-in, signed in as its user u1. */
@RunWith(RobolectricTestRunner::class)
class TicketJobsTest {
    /**
     * Port 0 lets the system choose a free port, and setting the property in the initializer puts
     * it in place before any test body runs.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication()
    private val koin = GlobalContext.get()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun signIn() {
        koin.get<SessionHeaders>().webToken = backend.store().issueToken("u1")
    }

    @Test
    fun loadTicketWorkFillsRoomAndTheTicketWidgetListsTheComingTickets() {
        signIn()
        // What the manifest's startup provider does when the app starts.
        if (!WorkManager.isInitialized()) {
            // Single-thread executors run the work on real background threads, so its state is
            // polled below.
            WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName)
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
        val request = OneTimeWorkRequest.from(LoadTicketWork::class.java)
        WorkManager.getInstance(app).enqueue(request)
        // get() blocks on the future, and the null-safe chain copes with a missing WorkInfo while
        // polling.
        waitUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true }
        // The service is built only to get its RemoteViewsFactory, the object that fills the
        // widget's rows.
        val factory = Robolectric.buildService(TicketService::class.java).create().get()
            .onGetViewFactory(Intent())
        // The finished orders whose events have not ended: ord-101 and ord-102.
        waitUntil { factory.onDataSetChanged(); factory.count == 2 }
        val names = (0 until factory.count).map {
            // Each row's RemoteViews is inflated into a throwaway FrameLayout so the event name
            // can be read from a real TextView.
            factory.getViewAt(it)!!.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tvEventName).text.toString()
        }.toSet()
        assertEquals(setOf("Summer Jazz Night", "Online Jazz Masterclass"), names)

        // Signed out, the widget shows no tickets.
        koin.get<SessionHeaders>().webToken = ""
        // With the token emptied, the same factory re-reads and reports no rows.
        factory.onDataSetChanged()
        assertEquals(0, factory.count)

        // On a home screen, a finger on the widget's refresh button broadcasts its fetch action, which queues
        // LoadTicketWork again.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(TicketAppWidget::class.java, R.layout.widget_ticket_list)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(widgets.getViewFor(id))
        // its own ground keeps the title readable on any wallpaper
        val ground = (widgets.getViewFor(id).background as GradientDrawable).color!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(widgets.getViewFor(id).findViewById<TextView>(R.id.tvTitle).currentTextColor, ground) >= 4.5)
        // the ticket rows, whose whole row opens the ticket, span the widget
        val list = widgets.getViewFor(id).findViewById<android.view.View>(R.id.list)
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, list.layoutParams.width)
        StandIn.touch(widgets.getViewFor(id).findViewById(R.id.ivRefresh))
        // The first run was enqueued without a name, so an entry under LOAD_TICKET_WORKER_ID can
        // only come from the refresh tap.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LOAD_TICKET_WORKER_ID").get().size)
    }

    @Test
    fun completedOrdersComeFromTheStandInAndStayInRoomForTheOfflineList() {
        signIn()
        val vm = koin.get<CompletedTicketVM>()
        // The load runs in the view model's own scope, and ordersLiveData turning non-null marks
        // it done.
        vm.viewModelScope.launch { TicketPageLoadCoroutine(true, vm) }
        waitUntil { vm.ordersLiveData.value != null }
        // Available orders first (by start), then the past one.
        assertEquals(listOf("ord-102", "ord-101", "ord-103"), vm.orders.map { it.orderID })
        assertEquals(2, vm.availableCount)
        assertFalse(vm.hasMore)
        assertFalse(vm.isLoading)

        // The offline list reads the same orders back from Room, with no network call.
        backend.stop()
        // With the backend stopped, a network call would fail, so a matching list below can only
        // come from Room.
        val offline = koin.get<CompletedTicketVM>()
        // Set by hand so that its return to false marks the offline load finished.
        offline.isLoading = true
        offline.viewModelScope.launch { OfflineTicketLoadCoroutine(offline) }
        waitUntil { !offline.isLoading }
        // The coming orders (stored by start time) ahead of the used one.
        assertEquals(listOf("ord-102", "ord-101", "ord-103"), offline.orders.map { it.orderID })
        assertEquals(2, offline.availableCount)
    }

    @Test
    fun cancellingAPendingOrderMovesItToTheCancelledList() {
        signIn()
        runBlocking {
            assertTrue(koin.get<OrderLocalSource>().cancelOrder("ord-104") is Resource.Success)
            // A finished order cannot be cancelled.
            assertTrue(koin.get<OrderLocalSource>().cancelOrder("ord-101") is Resource.Error)
            // The cast to Success must hold before data is used; a Resource.Error here would throw
            // ClassCastException.
            val pending = (koin.get<OrderStore>().loadPendingOrders() as Resource.Success).data!!
            assertTrue(pending.pendingPaymentOrderList.none { it.orderID == "ord-104" })
        }
        val vm = koin.get<OrderCanceledVM>()
        vm.refreshOrders(true)
        waitUntil { vm.ordersLiveData.value != null }
        // ord-107 timed out, ord-104 was just cancelled and ord-106 is a refund, each group under
        // its own Separator.
        val rows = vm.ordersLiveData.value!!
        assertEquals(listOf("ord-107"), rows.filterIsInstance<CancelOrderItem.TimeOutOrderData>().map { it.orderID })
        assertEquals(listOf("ord-104"), rows.filterIsInstance<CancelOrderItem.CancelledOrderData>().map { it.orderID })
        assertEquals(listOf("ord-106"), rows.filterIsInstance<CancelOrderItem.RefundOrderData>().map { it.orderID })
        // Each group comes under its own header.
        assertEquals(3, rows.count { it is CancelOrderItem.Separator })
    }

    @Test
    fun thePendingTabListsTheUsersPendingOrdersFromTheStandIn() {
        signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = OrderContinueFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // u1's unpaid ord-104 and unfinished ord-105; u2's pending order is not listed.
        waitUntil { tab.binding.rv.adapter?.itemCount == 2 }
        assertEquals(0, tab.binding.switcher.displayedChild)
    }

    @Test
    fun theCancelledTabListsTimedOutCancelledAndRefundOrdersUnderHeaders() {
        signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = OrderCancelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // ord-107 (timed out) and ord-106 (refund), each under its header.
        waitUntil { tab.binding.rv.adapter?.itemCount == 4 }
        assertEquals(0, tab.binding.switcher.displayedChild)
    }

    @Test
    fun theCancelledTabOfflineShowsItsEmptyPageRatherThanTheLogin() {
        signIn()
        // With no active network, code that asks ConnectivityManager sees the device as offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = OrderCancelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idle()
        // No activity was started, so the tab did not send the user to the login page.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(1, tab.binding.switcher.displayedChild)
    }
}

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until check holds, while the app's calls to the stand-in finish. */
private fun waitUntil(check: () -> Boolean) {
    // The deadline uses real time, and the loop idles before each check so work posted by the
    // latest reply runs before check sees it.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idle()
        if (check()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
        // A short sleep between polls gives other threads time to finish.
        Thread.sleep(20)
    }
}
