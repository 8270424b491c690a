/*
 * Drives the home shell under Robolectric against a Backend started on a free port, whose base URL
 * reaches the app through the app.api.baseUrl system property, and checks a channel page's list
 * contents, its paging, the top-10 hand-off and the on-screen layout of its rows. Each test first
 * edits the backend's Store (user u1's chosen channels, extra events, a channel's type) and then
 * calls open, so the data is in place when the page first loads. Waits go through idleUntil, which
 * alternates advancing the main looper with real sleeps so that answers arriving on other threads
 * can post back. Expected sets are built from the Store with the same filter the page is compared
 * against: upcoming events in Taipei or online.
 */
package com.syletro.android.accupass.page.channel

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.android.accupass.page.channel.top10.Top10Activity
import com.syletro.event.EventActivity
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
import org.robolectric.annotation.GraphicsMode
import page.params.EventPageParams
import standin.Backend
import standin.Store
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/** A channel page of the home tab: its rows come from the stand-in's channel page, it pages, and a tapped event opens. */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    /**
     * Backend.start(0) takes a free port, and JUnit builds a new instance per test, so each test
     * gets its own backend; the property is set in the initializer so it exists before any
     * activity is built.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        // Clearing the property keeps a later test from reaching this stopped backend's URL.
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Up to 300 rounds, each advancing the main looper by 20 ms and then sleeping 20 ms of real
     * time, so about 6 s of real waiting before "timed out"; the sleep lets network threads finish
     * and the idle runs what they posted.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Opens the home shell for u1 with [channel] as the only chosen channel, and waits for the page's list. */
    private fun open(channel: String): Pair<UserBrowserActivity, ChannelFragment> {
        // single fails if u1 is missing or appears twice in the Store.
        val user = backend.store().accounts.single { it.id == "u1" }
        // The channel list is replaced so [channel] is the only one chosen; categoryKeys is
        // emptied as well.
        user.channelKeys.clear()
        user.channelKeys.add(channel)
        user.categoryKeys.clear()
        // A token from the Store is put into the Koin SessionHeaders, so the shell's requests go
        // out as u1.
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        // setup() runs the activity through create, start and resume, so FeatureFragment is
        // attached to frame_layout afterwards.
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val feature = activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        // page is looked up again on every round because the child fragment may not exist yet;
        // waiting for at least one adapter item means the first page answer has been bound.
        var page: ChannelFragment? = null
        idleUntil {
            page = feature.childFragmentManager.fragments.filterIsInstance<ChannelFragment>().firstOrNull()
            (page?.binding?.recommendRecycler?.adapter?.itemCount ?: 0) > 0
        }
        // page is non-null here because idleUntil only returns once its condition found a page
        // with items.
        return activity to page!!
    }

    /**
     * endAt is parsed as an ISO date-time with offset; an event counts while its end lies after
     * now, so events already over drop out.
     */
    private fun upcoming(e: Store.Event) = OffsetDateTime.parse(e.endAt).isAfter(OffsetDateTime.now())

    /**
     * Collects every TextView's text depth-first in child order; views that are neither a TextView
     * nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aChannelPageShowsTheStandInsBlocksAndATappedEventOpens() {
        val (activity, page) = open("music")
        val adapter = page.binding.recommendRecycler.adapter as ItemAdapter
        // Row types are read from the view model's state, not from the adapter; the last line of
        // the test checks the two have the same size.
        val types = page.channelVM.pageState.items.map { it.type }
        // banner row first, then the grid, the popular events, the featured list (its events as rows of type 10) and top 10
        assertEquals(1, types.first())
        assertTrue(types.containsAll(listOf(4, 9, 7, 8)))
        // Expected featured ids: upcoming music events in Taipei or online, compared as sets so
        // order and repeats do not matter.
        val music = backend.store().events.filter { it.categoryKey == "music" && upcoming(it) && (it.city == "Taipei" || it.placeType == "Online") }.map { it.id }.toSet()
        val featured = page.channelVM.pageState.items.filter { it.type == 10 }
        assertEquals(music, featured.map { it.id }.toSet())
        // The switcher must still show its first child.
        assertEquals(0, page.binding.switcher.displayedChild)

        // the first featured row, laid out by the list, opens its event with the channel's key
        val list = page.binding.recommendRecycler
        // indexOf uses equality and returns the first matching row.
        val position = page.channelVM.pageState.items.indexOf(featured.first())
        // RecyclerView only binds rows it lays out, and findViewHolderForAdapterPosition returns
        // null for rows that are not laid out, hence the scroll and the wait.
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(texts(row).contains(featured.first().name))
        row.performClick()
        // nextStartedActivity removes the intent Robolectric recorded; if nothing was started it
        // is null and the !! fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        val params = started.getParcelableExtra<EventPageParams>("PARAMS")!!
        assertEquals(featured.first().id, params.eventId)
        assertEquals("music", params.channelKey)
        // The adapter shows exactly the state's list.
        assertEquals(adapter.itemCount, page.channelVM.pageState.items.size)
    }

    @Test
    fun theFeaturedListLoadsItsNextPageNearItsEnd() {
        val store = backend.store()
        // Twelve future Taipei music events with distinct ids and days ("%02d" gives 01 to 12),
        // enough to need a second page of the featured list.
        for (i in 1..12) store.events.add(Store.Event().apply {
            id = "p$i"; title = "Extra $i"; city = "Taipei"; categoryKey = "music"; organizerId = "o1"
            startAt = "2031-01-%02dT10:00:00+08:00".format(i); endAt = "2031-01-%02dT12:00:00+08:00".format(i)
        })
        // Counts every upcoming Taipei or online event, of any category, after the extra events
        // are added; the select channel's full featured list must reach exactly this number.
        val upcoming = store.events.count { upcoming(it) && (it.city == "Taipei" || it.placeType == "Online") }
        // a type-0 channel (featured list and top 10 only) pages its featured list; a type-2 one, as the seed's are, does not (first commit)
        store.channels.single { it.key == "select" }.type = 0
        val (_, page) = open("select")
        val items = page.channelVM.pageState.items
        // The first page carries exactly 10 featured rows.
        assertEquals(10, items.count { it.type == 10 })
        assertTrue(page.channelVM.pageState.loaded)

        val list = page.binding.recommendRecycler
        // Scrolling to five rows from the end should trigger the next page. items is read once and
        // counted again inside the wait, so the wait can only end if the view model adds to this
        // same list instead of replacing it.
        list.scrollToPosition(items.size - 5)
        idleUntil { items.count { it.type == 10 } > 10 }
        assertEquals(upcoming, items.count { it.type == 10 })
        // The distinct-id count equal to the total shows paging added no duplicate rows.
        assertEquals(upcoming, items.filter { it.type == 10 }.map { it.id }.distinct().size)
    }

    @Test
    fun theTop10RowOpensTheRankedList() {
        val (activity, page) = open("music")
        val list = page.binding.recommendRecycler
        // indexOfFirst gives -1 if there is no top-10 row, and the lookup below then finds no
        // holder.
        val position = page.channelVM.pageState.items.indexOfFirst { it.type == 7 }
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Top10Activity::class.java.name, intent.component!!.className)

        // Robolectric only records started activities, so the recorded intent is used to build
        // Top10Activity by hand.
        val top10 = Robolectric.buildActivity(Top10Activity::class.java, intent).setup().get()
        // One 100 ms idle with no polling loop; the ranked rows are read right after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val rows = top10.findViewById<RecyclerView>(R.id.rvTop10)
        // sortedByDescending is stable, so events with equal pageView keep their Store order.
        val ranked = backend.store().events.filter { upcoming(it) && (it.city == "Taipei" || it.placeType == "Online") && it.categoryKey == "music" }
            .sortedByDescending { it.pageView }
        // Every ranked position needs a laid-out holder, so the whole ranking must be on screen at
        // once.
        val shown = (0 until ranked.size).map { texts(rows.findViewHolderForAdapterPosition(it)!!.itemView) }
        // each row: its rank, then the event's texts, in the stand-in's order (most viewed first)
        ranked.forEachIndexed { i, e -> assertEquals("%02d".format(i + 1), shown[i][0]); assertTrue(shown[i].contains(e.title)) }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels measured as drawn
    fun theRowsReadImageTitleDateAndPlaceAndTheGridAndTop10RowsWithoutOverlapping() {
        // an event this week makes the highlight row
        val soon = OffsetDateTime.now().plusDays(2).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))
        backend.store().events.add(Store.Event().apply {
            id = "w1"; title = "Weekday Jam"; city = "Taipei"; categoryKey = "music"; organizerId = "o1"; startAt = soon; endAt = soon
        })
        val (_, page) = open("music")
        val list = page.binding.recommendRecycler
        // Finds the first row of [type] in the state, scrolls to it and waits until it is laid out
        // before returning its view.
        fun row(type: Int): View {
            val position = page.channelVM.pageState.items.indexOfFirst { it.type == type }
            list.scrollToPosition(position)
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        readsInOrder(row(10), R.id.ivImg, R.id.tvEventName, R.id.tvEventDate, R.id.tvEventType)
        readsInOrder(row(2), R.id.ivImg, R.id.highlight_name, R.id.highlight_date, R.id.tvEventType)
        readsInOrder(row(4), R.id.ivImg, R.id.tvHighlightName, R.id.tvDate, R.id.tvEventType)
        // the top-10 row: the channel's name above its two picture rows
        val top10 = row(7)
        readsInOrder(top10, R.id.tvChannelLabel, R.id.rv, R.id.rv2)
        // each picture strip runs sideways and shows its pictures
        listOf(R.id.rv, R.id.rv2).map { top10.findViewById<RecyclerView>(it) }.forEach {
            // The cast fails if a strip uses any layout manager other than LinearLayoutManager.
            assertEquals(RecyclerView.HORIZONTAL, (it.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).orientation)
            assertTrue(it.childCount > 0)
        }
        // the category grid's labels, in one scrolling row, each apart from the next
        val grid = row(8).findViewById<android.view.ViewGroup>(R.id.lyScrollGridContent).getChildAt(0) as RecyclerView
        val labels = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<View>(R.id.tvGrid) }
        // Screen x of a view's left edge.
        val left = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[0] }
        assertTrue(labels.size > 1)
        // Each label must start strictly right of the previous label's right edge: a label at x 0
        // with width 100 needs the next one at 101 or more.
        labels.zipWithNext { a, b -> assertTrue(left(b) > left(a) + a.width) }
    }

    /** The views [ids] of the (first) card in [row] take room, each below or right of the one before, none over another. */
    private fun readsInOrder(row: View, vararg ids: Int) {
        // Each view's bounds in screen coordinates, so views nested in different parents can be
        // compared.
        val rects = ids.map { id ->
            val view = row.findViewById<View>(id)
            IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        // Rect.isEmpty is true for zero width or height, so every listed view must take room; the
        // message prints all rects.
        assertTrue(rects.toString(), rects.none { it.isEmpty })
        // Each view must lie wholly below (top at or past the previous bottom) or wholly right of
        // the one before it.
        rects.zipWithNext { a, b -> assertTrue(rects.toString(), b.top >= a.bottom || b.left >= a.right) }
        // Every pair is then tested, which also catches overlaps between views that are not
        // neighbours; Rect.intersects needs real overlap, so shared edges pass.
        rects.forEachIndexed { i, a -> rects.drop(i + 1).forEach { b -> assertFalse(rects.toString(), Rect.intersects(a, b)) } }
    }
}
