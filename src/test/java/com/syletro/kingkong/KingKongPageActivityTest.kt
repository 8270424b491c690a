package com.syletro.kingkong

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.page.channel.ChannelFragment
import com.syletro.android.accupass.page.channel.FeatureFragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.core.model.GridItem
import com.syletro.kingkong.model.KingKonType
import com.syletro.kingkong.model.KingKongSortBy
import com.syletro.login.StandIn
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
import org.robolectric.annotation.GraphicsMode
import page.params.KingKongPageParams
import standin.Store
import java.time.Duration
import java.time.OffsetDateTime

/** A category-grid list: the stand-in's free events, then narrowed to a category and sorted by the filter dialog. */
@RunWith(RobolectricTestRunner::class)
class KingKongPageActivityTest {
    private val backend = StandIn().backend // Facebook SDK and WorkManager started too, for the launch a link goes through

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Polls at most 300 times. Each round advances the main looper by 20 ms of Robolectric time
     * and also sleeps 20 ms of real time, so the wait ends after about 6 s of each.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            // Runs tasks posted to the main thread, including delayed ones that fall due within
            // the 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        // Thrown as an AssertionError so that JUnit reports a timeout as a test failure.
        throw AssertionError("timed out")
    }

    @Test
    fun theFreeListShowsFreeEventsAndTheDialogFiltersAndSortsThem() {
        val store = backend.store()
        // Seeds f0, f1 and f2 with categories music, tech and music. Their page views are 0, 10
        // and 20, they fall in January, February and March 2031, and they have 0, 3 and 6 tickets
        // left.
        for ((i, cat) in listOf("music", "tech", "music").withIndex()) store.events.add(Store.Event().apply {
            id = "f$i"; title = "Free $i"; city = "Taipei"; categoryKey = cat; organizerId = "o1"; price = 0.0; pageView = 10 * i
            startAt = "2031-0${i + 1}-01T10:00:00+08:00"; endAt = "2031-0${i + 1}-01T12:00:00+08:00"
            tickets.add(Store.Ticket().apply { remaining = 3 * i })
        })
        // The expected free list is taken from the whole store, so any free, not-yet-ended event
        // that the store already held counts as well as the three seeded ones.
        val free = store.events.filter { it.price == 0.0 && OffsetDateTime.parse(it.endAt).isAfter(OffsetDateTime.now()) }
        val app = RuntimeEnvironment.getApplication()
        // The page reads its grid item from the "PARAMS" extra; here the item is named "Free" and
        // carries the key "trend/free".
        val intent = Intent(app, KingKongPageActivity::class.java).putExtra("PARAMS", KingKongPageParams("select", GridItem("Free", 4, "", "trend/free", "")))
        // setup() takes the activity through create, start and resume, so its first load is
        // already requested.
        val activity = Robolectric.buildActivity(KingKongPageActivity::class.java, intent).setup().get()
        val adapter = activity.binding.rv.adapter as KingKongAdapter
        idleUntil { adapter.items.isNotEmpty() }
        // default sort of the free list: most viewed first
        assertEquals(free.sortedByDescending { it.pageView }.map { it.id }, adapter.items.map { it.id })
        // a row with fewer than 9 tickets left shows how many
        val f1 = adapter.items.indexOfFirst { it.id == "f1" }
        // Rows are only bound once they are on screen, so the test scrolls to f1 and then waits
        // for its view holder.
        activity.binding.rv.scrollToPosition(f1)
        idleUntil { activity.binding.rv.findViewHolderForAdapterPosition(f1) != null }
        // f1 was seeded with 3 × 1 = 3 tickets left, which is below 9, so its row's date field
        // shows the count instead of the date.
        assertEquals("Only 3 left", (activity.binding.rv.findViewHolderForAdapterPosition(f1) as KingKongVH).binding.tvEventDate.text.toString())
        // the header's title stands in from the edge as the page's content does (12dp)
        assertEquals(12 * activity.resources.displayMetrics.density, activity.binding.tvBarTitle.left.toFloat())

        val dialog = openFilterAndPick(activity, "Music")
        // Opens the sort part of the sheet; its rows are only looked for after this.
        dialog.binding.lySelectEvent.performClick()
        val sorts = dialog.binding.lyFilter.rvSort
        // The sort row is found by FarToNear's position in the sort list, so the enum's position
        // must match the row order.
        idleUntil { sorts.findViewHolderForAdapterPosition(KingKongSortBy.FarToNear.position) != null }
        sorts.findViewHolderForAdapterPosition(KingKongSortBy.FarToNear.position)!!.itemView.performClick()
        tapApply(dialog)
        // Waits until the list has been replaced. A stale list still holding f1, the tech event,
        // fails this check, so the assertion below only sees the filtered result.
        idleUntil { adapter.items.isNotEmpty() && adapter.items.all { it.id in setOf("f0", "f2") || store.event(it.id).categoryKey == "music" } }
        // FarToNear is expected to put the latest start first. For example, f2 (2031-03) comes
        // before f0 (2031-01), and tech's f1 is left out.
        assertEquals(free.filter { it.categoryKey == "music" }.sortedByDescending { it.startAt }.map { it.id }, adapter.items.map { it.id })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // titles measured as drawn
    fun aFilterThatMatchesNothingShowsTheEmptyViewInsteadOfTheRows() {
        // from the home tab's category grid: its "Free" cell opens the free list
        val store = backend.store()
        // Leaves u1 with music as its only channel, so the home tab opens on that channel's page.
        store.accounts.single { it.id == "u1" }.channelKeys.apply { clear(); add("music") }
        GlobalContext.get().get<SessionHeaders>().webToken = store.issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val feature = home.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        var page: ChannelFragment? = null
        // Waits for the channel page to exist and for its page state to hold an item of type 8,
        // the row whose cells are looked up by their text below.
        idleUntil {
            page = feature.childFragmentManager.fragments.filterIsInstance<ChannelFragment>().firstOrNull()
            page?.channelVM?.pageState?.items.orEmpty().any { it.type == 8 }
        }
        val list = page!!.binding.recommendRecycler
        val position = page!!.channelVM.pageState.items.indexOfFirst { it.type == 8 }
        list.scrollToPosition(position)
        // findViewsWithText matches text that contains the name, ignoring case. The cell is taken
        // as the parent of the first such text view, and the lookup is retried until the row is
        // bound.
        fun cell(name: String): View {
            var cell: View? = null
            idleUntil {
                val grid = list.findViewHolderForAdapterPosition(position)?.itemView?.let { row -> ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) } }
                cell = grid?.firstOrNull()?.parent as View?
                cell != null
            }
            return cell!!
        }
        cell("Free").performClick()
        // A click only records the intent it starts, so the list page is built by hand from the
        // shell's next started intent.
        val activity = Robolectric.buildActivity(KingKongPageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val adapter = activity.binding.rv.adapter as KingKongAdapter
        idleUntil { adapter.items.isNotEmpty() }
        // the first row's two cells keep apart: their titles, as wide as they are drawn, are the page's gap (12dp) apart
        val rv = activity.binding.rv
        idleUntil { rv.findViewHolderForAdapterPosition(1) != null }
        val (a, b) = (0..1).map { (rv.findViewHolderForAdapterPosition(it) as KingKongVH).binding.tvEventName }
        // Gives a view's left edge in screen pixels, so that the two cells are compared in the
        // same coordinates.
        val left = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[0] }
        // The gap is b's left edge minus a's right edge, which must be at least 12 dp. For
        // example, at density 2 that is 24 px. The message prints both titles when the check
        // fails.
        assertTrue("${a.text} ${b.text}", left(b) - left(a) - a.width >= 12 * rv.resources.displayMetrics.density)

        // no free event is a sports event
        val dialog = openFilterAndPick(activity, "Sports")
        tapApply(dialog)
        idleUntil { activity.emptyListBinding.root.visibility == View.VISIBLE }
        // After the empty view first appears, a further 100 ms lets anything still queued run, so
        // the checks below see the settled state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(View.VISIBLE, activity.emptyListBinding.root.visibility)
        assertEquals(View.GONE, activity.binding.rv.visibility)
        assertEquals(activity.getString(com.syletro.strings.R.string.grid_filter_empty), activity.emptyListBinding.emptyText.text.toString())

        // the Early bird cell's page shares the link /trend/<its key>, which the app's links open as that list
        cell("Early bird").performClick()
        val early = Robolectric.buildActivity(KingKongPageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        StandIn.touch(early.binding.imgShare)
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, and the
        // link is that share intent's EXTRA_TEXT.
        val link = shadowOf(early).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Everything after "trend/" must map back to EarlyBird through fromKey.
        assertEquals(KingKonType.EarlyBird, KingKonType.fromKey(link.substringAfter("trend/")))
        // whoever receives it (not signed in, the seed's channels) opens it: a whole link the app's manifest takes, landing on that list
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Checks that the manifest routes a browsable view of this link to MainActivity before the
        // link is opened.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        // An empty token signs out, so the link is opened as a guest would open it.
        GlobalContext.get().get<SessionHeaders>().webToken = ""
        val main = Robolectric.buildActivity(MainActivity::class.java, view).setup().get()
        // MainActivity forwards the link and finishes; its next started intent is the shell, which
        // in turn starts the list page.
        idleUntil { main.isFinishing }
        val opened = Robolectric.buildActivity(UserBrowserActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { shadowOf(opened).peekNextStartedActivity() != null }
        assertEquals("Early bird", shadowOf(opened).nextStartedActivity.getParcelableExtra<KingKongPageParams>("PARAMS")!!.gridItem.name)
    }

    /** A finger on the sheet's button that reads "Apply". */
    private fun tapApply(dialog: SearchParameterDialog) =
        StandIn.touch(ArrayList<View>().also { dialog.binding.root.findViewsWithText(it, "Apply", View.FIND_VIEWS_WITH_TEXT) }.single())

    /** Taps the filter icon and, in the sheet it opens, the category chip labelled [category]. */
    private fun openFilterAndPick(activity: KingKongPageActivity, category: String): SearchParameterDialog {
        // The sheet is shown as a fragment tagged "SearchParameterDialog", so it only exists after
        // the fragment manager has run the transaction, hence the wait.
        activity.binding.imgFilter.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("SearchParameterDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("SearchParameterDialog") as SearchParameterDialog
        // Lets the sheet fill its category chips before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The chip must match the label exactly, and single() fails when there is no matching chip
        // or more than one.
        val chips = dialog.binding.flexCategory
        (0 until chips.childCount).map { chips.getChildAt(it) }
            .single { it.findViewById<TextView>(com.syletro.common.R.id.tvFeedbackType).text == category }.performClick()
        return dialog
    }
}
