package com.syletro.kingkong.ranking

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.channel.ChannelFragment
import com.syletro.android.accupass.page.channel.FeatureFragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.android.accupass.widget.KingKongRecyclerView
import com.syletro.core.model.GridEventData
import com.syletro.core.model.GridItem
import com.syletro.core.model.OrganizerItem
import com.syletro.login.StandIn
import com.syletro.strings.R.string as S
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
import org.robolectric.shadows.ShadowDialog
import page.params.KingKongRankPageParams
import standin.Backend
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.time.format.DateTimeFormatter

/** The ranking page, opened from the category grid of a channel page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RankActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own backend and points
     * app.api.baseUrl at it before any activity is built.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // Stops this test's backend and clears the base-URL property it set.
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Polls up to 300 rounds, each advancing the main looper 20 ms and then sleeping 20 ms of real
     * time; it fails with "timed out" when the condition never holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Passing null leaves the current token untouched, so it does not sign out; the guest case
     * clears the token directly instead.
     */
    private fun login(user: String?) {
        if (user != null) GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken(user)
    }

    /**
     * Builds the ranking page for the "music" key with the given grid item, then waits until
     * uiState holds a list and statusLiveData reads false.
     */
    private fun open(item: GridItem): RankActivity = Robolectric.buildActivity(RankActivity::class.java,
        Intent(app, RankActivity::class.java).putExtra("PARAMS", KingKongRankPageParams("music", null, item))).setup().get()
        .also { a -> idleUntil { a.vm.uiState.value.list.isNotEmpty() && a.vm.statusLiveData.value == false } }

    /**
     * A depth-first walk that lists each node before its children, so an ancestor always precedes
     * its descendants in the result.
     */
    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }
    /**
     * Collects every Text value in the subtree, so a row's node yields the texts of all the nodes
     * inside it.
     */
    private fun texts(n: SemanticsNode) = nodes(n).flatMap { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    /**
     * Returns the first view implementing RootForTest, found depth-first, or null when there is
     * none.
     */
    private fun composeRoot(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
    /**
     * Uses the unmerged tree, so text nodes and clickable nodes stay separate and a button can be
     * told apart from its row.
     */
    private fun orgNodes(activity: RankActivity) = nodes(composeRoot(activity.binding.composeView)!!.semanticsOwner.unmergedRootSemanticsNode)

    /** The follow button of the organizer row named [name]. */
    private fun followButton(activity: RankActivity, name: String): SemanticsNode {
        // The row is the first clickable node whose subtree contains the name. Because ancestors
        // come first, an enclosing clickable that holds the name wins over a deeper one.
        val row = orgNodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && name in texts(it) }
        // drop(1) skips the row itself, so the first clickable node found inside it is taken as
        // the follow button.
        return nodes(row).drop(1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** Touches the follow button of the organizer row named [name] where it is drawn. */
    private fun tapFollow(activity: RankActivity, name: String) = StandIn.touch(activity.binding.composeView, followButton(activity, name))

    /** Touches the Organizers tab. */
    private fun showOrganizers(activity: RankActivity) =
        StandIn.touch(ArrayList<View>().also { activity.binding.lyTab.findViewsWithText(it, "Organizers", View.FIND_VIEWS_WITH_TEXT) }.single())

    @Test
    fun theGridsRankingItemShowsRankedEventsAndOrganizersAndFollowsOne() {
        // the home shell on the music channel, as ChannelFragmentTest opens it
        backend.store().accounts.single { it.id == "u1" }.apply { channelKeys.clear(); channelKeys.add("music"); categoryKeys.clear() }
        // The account's channels are set before signing in and before the shell is built, so the
        // first page the shell loads is the music channel.
        login("u1")
        val shell = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val feature = shell.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        var page: ChannelFragment? = null
        idleUntil {
            page = feature.childFragmentManager.fragments.filterIsInstance<ChannelFragment>().firstOrNull()
            (page?.binding?.recommendRecycler?.adapter?.itemCount ?: 0) > 0
        }
        val list = page!!.binding.recommendRecycler
        // Like the list test, the grid row is the page-state item of type 8; the list is scrolled
        // to it so that its view holder is bound.
        val gridRow = page!!.channelVM.pageState.items.indexOfFirst { it.type == 8 }
        list.scrollToPosition(gridRow)
        idleUntil { list.findViewHolderForAdapterPosition(gridRow) != null }
        // Searches the row's view tree depth-first for the nested grid.
        fun find(v: View): KingKongRecyclerView? = v as? KingKongRecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val grid = find(list.findViewHolderForAdapterPosition(gridRow)!!.itemView)!!
        // The ranking cell is the first grid entry of type 2, the same type that open() gives to
        // the grid items it builds.
        val ranking = (grid.adapter as KingKongRecyclerView.KingKongLinearAdapter).dataList.indexOfFirst { it.type == 2 }
        idleUntil { grid.findViewHolderForAdapterPosition(ranking) != null }
        grid.findViewHolderForAdapterPosition(ranking)!!.itemView.performClick()
        // The tap only records the intent, and that intent must name RankActivity before the page
        // is built from it.
        val intent = shadowOf(shell).nextStartedActivity
        assertEquals(RankActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(RankActivity::class.java, intent).setup().get()
        idleUntil { activity.vm.uiState.value.list.isNotEmpty() && activity.binding.rvEvent.adapter != null }
        assertEquals("Best sellers", activity.binding.tvBarTitle.text.toString())
        // the title is drawn apart from the Events tab's label
        fun box(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertFalse(Rect.intersects(box(activity.binding.tvBarTitle), box(activity.binding.tvTabLeft)))
        // events: the stand-in's ranking 1 (most liked upcoming events), in its order
        val store = backend.store()
        // Upcoming events are sorted by start, then stably by like count, highest first. Among
        // events with equal likes the earlier start stays first, and only the first 10 are kept.
        val expected = store.events.filter { OffsetDateTime.parse(it.endAt).isAfter(OffsetDateTime.now()) }
            .sortedBy { OffsetDateTime.parse(it.startAt) }.sortedByDescending { store.likeCount(it.id) }.take(10)
        val rows = activity.binding.rvEvent
        // Waits for the last expected row to be bound. With no upcoming events the position would
        // be -1 and this would time out.
        idleUntil { rows.findViewHolderForAdapterPosition(expected.size - 1) != null }
        assertEquals(expected.map { it.title }, expected.indices.map {
            (rows.findViewHolderForAdapterPosition(it) as RankingEventAdapter.RankingEventViewHolder).binding.tvEventName.text.toString() })
        assertEquals(View.GONE, activity.binding.pbLoading.visibility)

        // organizers: most followed first, numbered from 1, shown on the right tab
        showOrganizers(activity)
        assertEquals(View.VISIBLE, activity.binding.composeView.visibility)
        assertEquals(View.GONE, activity.binding.rvEvent.visibility)
        // Ties in follower count keep the store's order, because the sort is stable.
        val orgs = store.organizers.sortedByDescending { store.followerCount(it.id) }
        assertEquals(orgs.map { it.id }, activity.vm.uiState.value.list.map { it.id })
        // The ranks run from 1 upward in list order; this check also fixes the number of
        // organizers at three.
        assertEquals(listOf(1, 2, 3), activity.vm.uiState.value.list.map { it.rank })
        // orgNodes' first entry is the root, so its texts cover every row's name.
        assertTrue(texts(orgNodes(activity)[0]).containsAll(orgs.map { it.name }))

        // following o3 goes at once: the stand-in's follow store and the row's count change
        tapFollow(activity, store.organizer("o3").name)
        idleUntil { "o3" in store.followsOf("u1") }
        // The count reads 1 after u1's follow, so o3 is expected to have had no followers before
        // it.
        assertEquals(true to 1, activity.vm.uiState.value.list.single { it.id == "o3" }.let { it.isFollow to it.followCount })
    }

    @Test
    fun followRulesUnfollowIsConfirmedAndAGuestsTapDoesNothing() {
        val store = backend.store()
        login("u1")
        // This test opens the page directly, skipping the grid, with u1 signed in before the first
        // load.
        val activity = open(GridItem("Ranking", 2, "", "trend/bestseller", ""))
        // the built-in "Ranking" item takes the localized title
        assertEquals(activity.getString(com.syletro.strings.R.string.ranking), activity.binding.tvBarTitle.text.toString())
        showOrganizers(activity)
        // u1 follows o2, not o3: the followed row reads so, the other offers to follow
        val (o2, o3) = store.organizer("o2").name to store.organizer("o3").name
        // The label a not-followed row shows is the string resource S.unfollow.
        val callToFollow = activity.getString(S.unfollow)
        assertEquals(listOf("Following"), texts(followButton(activity, o2)))
        assertEquals(listOf(callToFollow), texts(followButton(activity, o3)))
        // The two labels must differ, or the checks below could not tell a followed row from one
        // that is not followed.
        assertTrue(callToFollow != "Following")

        // a touch on the call to follow follows at once, with no question
        tapFollow(activity, o3)
        // Waits for both the store and the label, so neither the request nor the redraw is taken
        // on trust.
        idleUntil { "o3" in store.followsOf("u1") && texts(followButton(activity, o3)) == listOf("Following") }
        // Following shows no dialog, unlike the unfollow that follows.
        assertEquals(null, ShadowDialog.getLatestDialog())

        // a touch on a followed one asks first; its Confirm unfollows
        tapFollow(activity, o2)
        val dialog = ShadowDialog.getLatestDialog()!!
        // The dialog is open, but nothing is unfollowed until it is confirmed.
        assertTrue("o2" in store.followsOf("u1"))
        val confirm = activity.getString(com.syletro.strings.R.string.confirm)
        val root = composeRoot(dialog.window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        // Takes the last clickable node that contains Confirm in preorder, so an enclosing
        // clickable that also holds the text is passed over for the innermost one.
        StandIn.touch(dialog.window!!.decorView, nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && confirm in texts(it) })
        idleUntil { "o2" !in store.followsOf("u1") }
        // u1's unfollow brings o2's count down to 0, so only u1 followed it.
        assertEquals(false to 0, activity.vm.uiState.value.list.single { it.id == "o2" }.let { it.isFollow to it.followCount })
        assertEquals(listOf(callToFollow), texts(followButton(activity, o2)))

        // An empty token turns the next page into a guest's page.
        GlobalContext.get().get<SessionHeaders>().webToken = ""
        val guest = open(GridItem("Best sellers", 2, "", "trend/bestseller", ""))
        showOrganizers(guest)
        tapFollow(guest, store.organizer("o2").name)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // u1 unfollowed o2 above, so any follower of o2 found now could only come from the guest's
        // tap.
        assertTrue(store.follows.values.none { "o2" in it })
        assertEquals(false, guest.vm.uiState.value.list.single { it.id == "o2" }.isFollow)
    }

    /** A finger's slow drag on the page from [fromY] to [toY] (window px), held still before it lifts so that no fling follows. */
    private fun drag(activity: RankActivity, fromY: Float, toY: Float) {
        val root = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        // Every event shares the down time t and is stamped t plus the offset, so the gaps between
        // events read as elapsed time.
        fun send(action: Int, at: Long, y: Float) = root.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, root.width / 2f, y, 0))
        send(MotionEvent.ACTION_DOWN, 0, fromY)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, it * 20L, fromY + (toY - fromY) * it / 10) }
        // A final move at 500 ms with no change in position. Stillness for about 300 ms leaves no
        // velocity, so the lift does not start a fling.
        send(MotionEvent.ACTION_MOVE, 500, toY)
        send(MotionEvent.ACTION_UP, 500, toY)
        StandIn.waitFor { true }
    }

    @Test
    fun theBarsGroundShowsOnlyWhileTheTabRowIsAtTheBar() {
        val activity = open(GridItem("Best sellers", 2, "", "trend/bestseller", ""))
        val b = activity.binding
        // The drags need a laid-out page, so the test waits until the event list has a height.
        StandIn.waitFor { b.rvEvent.height > 0 }
        // the ground is hidden at the top
        assertEquals(View.INVISIBLE, b.vFakeBg.visibility)
        // up past the tab row's distance from the window's top: the row reaches the bar
        val h = activity.window.decorView.height
        // The tab row's top, in window pixels, before any scroll.
        val tab = IntArray(2).also { b.lyTab.getLocationInWindow(it) }[1]
        // Drags up from 90% of the window height by the tab row's distance plus 48 dp. For
        // example, with h 1000, tab 300 and density 2, the drag runs from 900 to 504.
        drag(activity, h * 0.9f, h * 0.9f - tab - 48 * activity.resources.displayMetrics.density)
        // A top at or above 0 means the tab row has reached the bar.
        assertTrue(IntArray(2).also { b.lyTab.getLocationInWindow(it) }[1] <= 0)
        assertEquals(View.VISIBLE, b.vFakeBg.visibility)
        // down past the top
        drag(activity, h * 0.2f, h * 0.9f)
        // The drag down from 20% to 90% is more than any scroll made above, so the page is
        // expected back at 0.
        assertEquals(0, b.scrollView.scrollY)
        assertEquals(View.INVISIBLE, b.vFakeBg.visibility)
    }

    @Test
    fun eventRowsLabelTheStartAndTheLastTicketsAndMarkOnlineEvents() {
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        // The start is written as UTC wall time with no offset. Only the start, the tickets left
        // and the place differ between the three rows.
        fun event(start: OffsetDateTime, remaining: Int, place: String?) = GridEventData("e", "E", "", "Taipei", "",
            start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")), "", place, remaining, OrganizerItem("o", "Org", "", "", false, "", ""))
        // The three rows are: started an hour ago with 20 left and online; tomorrow with 3 left
        // and no place; in five days with 8 left and "pending".
        val events = listOf(event(now.minusHours(1), 20, "Online"), event(now.plusDays(1), 3, null), event(now.plusDays(5), 8, "pending"))
        // The adapter is driven by hand, with no activity: a holder is created in a bare
        // FrameLayout and bound to each position.
        val adapter = RankingEventAdapter("page", "block", events)
        val rows = events.indices.map { i ->
            (adapter.onCreateViewHolder(android.widget.FrameLayout(app), 0) as RankingEventAdapter.RankingEventViewHolder)
                .also { adapter.onBindViewHolder(it, i) }.binding
        }
        // The rank label is the position plus one.
        assertEquals(listOf("1", "2", "3"), rows.map { it.tvTop.text.toString() })
        // started, then tomorrow, then whole days past the end of today, rounded up
        val endOfToday = java.util.Calendar.getInstance().apply { set(get(YEAR), get(MONTH), get(DATE), 23, 59, 59) }.timeInMillis
        // Whole days from the end of today, rounded up. For example, at 10:00 with a matching zone
        // the start lies 4 days and 10 h past 23:59:59, and 4.42 rounds up to 5.
        val days = Math.ceil((now.plusDays(5).withNano(0).toInstant().toEpochMilli() - endOfToday) / 86_400_000.0).toInt()
        assertEquals(listOf("Started", "Starts tomorrow", "Starts in $days days"), rows.map { it.tvEventDate.text.toString() })
        // fewer than 9 tickets left shows the count; 9 or more hides the label
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), rows.map { it.tvLastTickets.visibility })
        assertEquals(listOf("Only 3 left", "Only 8 left"), rows.drop(1).map { it.tvLastTickets.text.toString() })
        // "Online" reads as "Online event". With no place the row shows "Taipei", the value passed
        // fourth, and "pending" reads as "Location to be announced".
        assertEquals(listOf("Online event", "Taipei", "Location to be announced"), rows.map { it.tvLocation.text.toString() })
        // Only the online row shows the online icon.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), rows.map { it.imgOnlineEventIcon.visibility })
    }
}
