/*
 * Opens NotificationActivity as the member tab does and checks NotificationFragment's list,
 * paging, refresh and ad logging against a local Backend whose store the tests read, seed and
 * change. Notices are observed in three places: the fragment's adapter through shown, the store
 * through notice and its log, and the unread count the home badge uses. That count comes from
 * running UserBadgeSuspendLambda on the IO dispatcher. Each check polls with settle, and store
 * edits made while the app is running are wrapped in synchronized on the store.
 */
package com.syletro.notification

import android.content.Intent
import android.os.Looper
import app.session2.SessionHeaders
import com.syletro.core.model.Notice
import com.syletro.event.EventActivity
import com.syletro.login.StandIn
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
import standin.Backend
import standin.Store
import java.time.Duration
import app.remote2.AdRepository
import app.remote2.UserBadgeSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The notices screen as the member tab opens it, against the backend stand-in's store. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun signIn(user: String) {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken(user)
    }

    private fun open(): NotificationFragment {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, Intent(app, NotificationActivity::class.java)).setup().get()
        // setup resumes the activity, after which exactly one NotificationFragment must be
        // attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().single()
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * Casts each item of the adapter's current list to Notice.
     */
    private fun NotificationFragment.shown(): List<Notice> =
        (binding.rvNotification.adapter as NotificationAdapter).currentList.map { it as Notice }

    private fun notice(id: String): Store.Notice = backend.store().notices.single { it.id == id }

    /**
     * Builds a fresh AdRepository from Koin's dependencies and runs the badge lambda on the IO
     * dispatcher, blocking until it returns. The reply must not be null.
     */
    private fun unread() = runBlocking(Dispatchers.IO) {
        val koin = GlobalContext.get()
        UserBadgeSuspendLambda(AdRepository(RuntimeEnvironment.getApplication(), koin.get(), koin.get(), Dispatchers.IO))()!!.noticePageTotalUnreadCount
    }

    @Test
    fun theUsersNoticesAreListedNewestFirstAndTheAdIsMarkedRead() {
        signIn("u1")
        assertEquals(3, unread())
        val fragment = open()
        // A list that is not empty is not enough. The wait also covers the read report for the ad
        // notice n3.
        settle { fragment.shown().isNotEmpty() && notice("n3").read }

        assertEquals(listOf("n1", "n2", "n3", "n4"), fragment.shown().map { it.id })
        // n1: tickets on sale from the organizer it names
        val list = fragment.binding.rvNotification
        // Exact 1080 by 1920 specs lay the list out, so its first row is bound and its title can
        // be read.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals("Blue Note Live has tickets on sale",
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(com.syletro.notification.R.id.notify_title).text.toString())
        assertFalse(fragment.viewModel.hasMore)
        // the unread ad notice was reported read at once (SetUserNoticeRead), the others stay unread
        assertTrue(notice("n3").read)
        assertFalse(notice("n1").read)
        // the badge the home shell shows follows
        assertEquals(2, unread())
        // two seconds on, the ad notice is also logged as opened (AddNoticeAdLog status 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle { backend.store().log.any { it["kind"] == "noticeLog" } }
        val log = backend.store().log.single { it["kind"] == "noticeLog" }
        assertEquals("n3", log["noticeId"])
        // The status is read as a Number and turned into an Int, so the check does not depend on
        // which numeric type the log holds.
        assertEquals(1, (log["status"] as Number).toInt())
    }

    @Test
    fun loggedOutNothingIsAskedAndNoListIsSet() {
        val fragment = open()
        // settle { false } runs all 300 rounds and gives any request the full wait before the test
        // checks that nothing was loaded.
        settle { false }
        assertNull(fragment.binding.rvNotification.adapter)
        assertTrue(fragment.viewModel.notices.isEmpty())
    }

    @Test
    fun pagesFollowTheLastNonAdNoticeAndAnOpenedAdIsLoggedWithItsStatus() {
        signIn("u1")
        // twelve more notices make a second page
        for (i in 10..21) backend.store().notices.add(Store.Notice().apply {
            id = "m$i"; userId = "u1"; noticeType = 1; targetType = 1; eventId = "e1001"; targetId = "e1001"
            dateTime = "2031-01-${i}T09:00:00+08:00"
        })
        // Once n3 points at event e1001, a touch on it opens EventActivity.
        notice("n3").apply { targetType = 1; targetId = "e1001"; eventId = "e1001" } // an ad for an event
        val fragment = open()
        // The first page holds ten. Newest first these are m21 down to m12, so m12 is the cursor
        // for the next page.
        settle { fragment.shown().size == 10 }
        assertTrue(fragment.viewModel.hasMore)
        assertEquals("m12", fragment.viewModel.lastNoticeId)

        fragment.viewModel.loadNotices(false)
        // The second page brings m11, m10 and n1 to n4: 10 + 6 = 16, ending with n4.
        settle { fragment.shown().size == 16 }
        assertEquals("n4", fragment.shown().last().id)
        assertFalse(fragment.viewModel.hasMore)

        // a finger on the ad logs a click (status 2) and opens its event; the ad stays listed when the page is opened again
        val list = fragment.binding.rvNotification
        val at = fragment.shown().indexOfFirst { it.id == "n3" }
        // Scrolling brings n3's row into the bound range so it can be touched.
        list.scrollToPosition(at)
        settle { list.findViewHolderForAdapterPosition(at) != null }
        StandIn.touch(list.findViewHolderForAdapterPosition(at)!!.itemView)
        val store = backend.store()
        // The log is read under the store's monitor while the test waits for the click entry with
        // status 2.
        settle { synchronized(store) { store.log.any { it["kind"] == "noticeLog" && it["status"] == 2 } } }
        assertEquals(EventActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
        // The screen is opened a second time to check that the ad was not dropped after it was
        // opened.
        val again = open()
        settle { again.shown().size == 10 }
        again.viewModel.loadNotices(false)
        settle { again.shown().size == 16 }
        assertTrue(again.shown().any { it.id == "n3" })
    }

    @Test
    fun pullingToRefreshShowsANoticeThatCameMeanwhileFirst() {
        signIn("u1")
        val fragment = open()
        settle { fragment.shown().size == 4 }
        // The notice is added under the store's monitor, the same lock the other store reads in
        // these tests take.
        synchronized(backend.store()) {
            backend.store().notices.add(Store.Notice().apply {
                id = "n9"; userId = "u1"; noticeType = 1; targetType = 1; eventId = "e1001"; targetId = "e1001"; organizerId = "o1"
                dateTime = "2026-07-01T09:00:00+08:00"
            })
        }
        // what the list's pull to refresh calls
        fragment.viewModel.loadNotices(true)
        settle { fragment.shown().size == 5 }
        assertEquals(listOf("n9", "n1", "n2", "n3", "n4"), fragment.shown().map { it.id })
    }
}
