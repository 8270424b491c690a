/*
 * Opens UserBrowserActivity in one of two ways: directly, with an Intent carrying HomePageParams,
 * or through launchedHome, which runs MainActivity with a launch intent and then builds the
 * activity it started. Each test has its own StandIn, whose backend store supplies accounts,
 * tokens and events; it is stopped after every test, and ChosenRegion.city is cleared. A signed-in
 * user is set by putting a store-issued token into the SessionHeaders held by Koin before the
 * screen is built. Assertions read view visibility, the bottom navigation's selected item, the
 * fragment in frame_layout, Compose semantics of the city picker, and the shadow's record of
 * started activities.
 */
package com.syletro.android.accupass.userbrowser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.main.MainActivity
import com.syletro.android.accupass.page.channel.FeatureFragment
import com.syletro.android.accupass.page.ticket.OrderPageViewFragment
import app.session.ChosenRegion
import app.session.OpenAppUseCase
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
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.syletro.android.accupass.page.channel.ChannelFragment
import com.syletro.android.accupass.page.dialog.CitySelectionActivity
import org.robolectric.shadows.ShadowChoreographer
import page.params.EventPageParams
import page.params.HomePageParams
import com.syletro.event.EventActivity
import com.syletro.kingkong.ranking.RankActivity
import com.syletro.login.StandIn
import page.params.KingKongRankPageParams
import java.time.Duration

/** The home shell as the launch path opens it (HomePageParams), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserBrowserActivityTest {
    private val standIn = StandIn()
    private val backend = standIn.backend
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // ChosenRegion.city is a process-wide value that the city test changes; clearing it keeps
        // the next test from starting on that city.
        ChosenRegion.city = null
        standIn.stop()
    }

    /** The home shell a launch opens: MainActivity started with [intent] (a push's extras or a link), then the screen it starts. */
    private fun launchedHome(intent: Intent, closeAd: Boolean = true): UserBrowserActivity {
        // MainActivity only routes: the helper waits for it to finish and then builds whatever it
        // started, with that intent's extras, as the home shell.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StandIn.waitFor { main.isFinishing }
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // today's pop-up ad covers the shell first; its close button takes it away
        StandIn.waitFor { home.binding.ryFullADDialog.isShown }
        if (closeAd) StandIn.touch(home.findViewById(R.id.btnFullScreenADDialogClose))
        return home
    }

    /**
     * Idles and polls up to 300 times, 20 ms apart (about 6 s). On timeout it returns without an
     * error, leaving the failure to the next assertion.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun opensOnTheHomeTabWithTheUnreadBadgeAndSwitchesTabs() {
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val params = HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023)
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        val binding = activity.binding
        // The badge becomes visible only once the unread count has arrived, so the test waits for
        // that before reading the number.
        settle { binding.tvNotifyCount.visibility == View.VISIBLE }

        assertEquals(R.id.navigation_recommend, binding.navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout) is FeatureFragment)
        // u1 has three unread notices in the stand-in's store
        assertEquals("3", binding.tvNotifyCount.text.toString())

        // Setting selectedItemId goes through the navigation's item selection as a tap would, and
        // idling lets the fragment transaction commit before frame_layout is read.
        binding.navigation.selectedItemId = R.id.navigation_ticket
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout) is OrderPageViewFragment)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTodaysPopUpAdOnceWhoseClickOpensItsEvent() {
        fun open() = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023))).setup().get()
        val activity = open()
        val binding = activity.binding
        settle { binding.ryFullADDialog.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.topPanel.visibility)
        // before its picture comes the panel is drawn as a dark layer over the shell
        val panel = binding.ryFullADDialog
        // NATIVE graphics mode makes draw() produce real pixels. The pixel 4 px from the left edge
        // at half height must have an alpha of at least 0x80 (128 of 255), so the panel draws a
        // layer of its own before any picture loads.
        val drawn = Bitmap.createBitmap(panel.width, panel.height, Bitmap.Config.ARGB_8888).also { panel.draw(Canvas(it)) }
        assertTrue(Color.alpha(drawn.getPixel(4, panel.height / 2)) >= 0x80)

        binding.avatarImage.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, next.component?.className)
        val params = next.getParcelableExtra<EventPageParams>("PARAMS")!!
        assertEquals(listOf("e1003", "CoveredAd"), listOf(params.eventId, params.from))
        assertEquals(View.GONE, binding.topPanel.visibility)

        // the ad of the day is shown once: a second start the same day shows none
        val again = open()
        // Waits until the search bubble shows, so the second shell has finished starting, then
        // idles 20 more rounds to give a late ad time to appear before the panel is checked.
        settle { again.binding.tvMeow.isShown }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(View.GONE, again.binding.ryFullADDialog.visibility)
    }

    @Test
    fun aCityPickedInTheCityListIsStoredAtTheBackendAndTheHomeChannelsShowItsEvents() {
        val store = backend.store()
        // Leaves u1 with the single channel key "select", so the home tab builds one
        // ChannelFragment whose items can be filtered.
        store.accounts.single { it.id == "u1" }.channelKeys.apply { clear(); add("select") }
        GlobalContext.get().get<SessionHeaders>().webToken = store.issueToken("u1")
        // Runs fetchResource to completion on this thread before the shell is built.
        runBlocking { GlobalContext.get().get<OpenAppUseCase>().fetchResource() }
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val page = { home.supportFragmentManager.findFragmentById(R.id.frame_layout)?.childFragmentManager?.fragments?.filterIsInstance<ChannelFragment>()?.firstOrNull() }
        // Items whose type is 10 are looked up by id in the store, so city and placeType are
        // checked against the backend's event records, not the text on screen.
        val shown = { page()?.channelVM?.pageState?.items.orEmpty().filter { it.type == 10 }.map { store.event(it.id) } }
        settle { shown().isNotEmpty() }
        assertTrue(shown().all { it.city == "Taipei" || it.placeType == "Online" })
        val city = home.binding.tvCityName
        assertEquals("Taipei", city.text.toString())

        city.performClick()
        // The recorded request keeps its intent, so the picker can be started from it and its
        // result fed back below through receiveResult.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(CitySelectionActivity::class.java.name, request.intent.component!!.className)
        // Taiwan's cities first (OpenApp.mappingCity moves them out of its areas), then its areas; Japan has no sub-areas
        assertEquals(listOf("Taiwan", "Taipei", "New Taipei", "Taichung", "Kaohsiung", "North", "Central", "South", "Japan", "Tokyo"),
            request.intent.getBundleExtra("PARAMS")!!.getStringArrayList("CITY_LIST"))
        // Stays paused for the picker's whole life and is unpaused only after the picker is
        // destroyed. This stops the looping animation from keeping the looper busy, and unpausing
        // keeps later frame callbacks running.
        ShadowChoreographer.setPaused(true) // the list's map row loops a Lottie
        val picker = Robolectric.buildActivity(CitySelectionActivity::class.java, request.intent).setup()
        val list = picker.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // getAllSemanticsNodes(true) returns the merged tree, so a row's text and its click action
        // sit on the same node.
        val nodes = (list.binding.composeView.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // a region header has no action; the city row does
        assertTrue(nodes.none { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Taiwan" } == true && SemanticsActions.OnClick in it.config })
        nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Kaohsiung" } == true && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Hands the picker's result code and intent to the home shell, as a returning activity
        // result would, which starts the city change.
        shadowOf(home).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        picker.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)

        // the home tab is built again for the city, its channel listing Kaohsiung's events
        StandIn.waitFor { shown().any { it.id == "e1006" } }
        assertEquals("Kaohsiung", city.text.toString())
        // The pick must land in three places: the label, u1's account at the backend, and the
        // APP_CHOOSE_REGION shared preference.
        assertEquals("Kaohsiung", store.accounts.single { it.id == "u1" }.city)
        assertEquals("Kaohsiung", home.getViewModel().preferences.prefStore.sharedPreferences.getString("APP_CHOOSE_REGION", ""))
        assertTrue(shown().all { it.city == "Kaohsiung" || it.placeType == "Online" })
    }

    @Test
    fun theEventsTabShowsItsCityRowAgainAfterTheSearchTab() {
        val home = launchedHome(Intent(app, MainActivity::class.java))
        val binding = home.binding
        StandIn.touch(binding.navigation.findViewById(R.id.navigation_search))
        // The search tab hides the city row; returning to the events tab must bring back the
        // location and search icons, and the city name must still open the picker.
        assertEquals(View.GONE, binding.tvCityName.visibility)
        StandIn.touch(binding.navigation.findViewById(R.id.navigation_recommend))
        assertTrue(listOf(binding.ivLocation, binding.ivSearch).all { it.isShown })
        StandIn.touch(binding.tvCityName)
        assertEquals(CitySelectionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSpeechBubbleOverTheSearchTabOpensSearchAndGoesAway() {
        val binding = launchedHome(Intent(app, MainActivity::class.java)).binding
        val bubble = binding.tvMeow
        val search = binding.navigation.findViewById<View>(R.id.navigation_search)
        // Horizontal centre in window coordinates; the bubble counts as over the search tab when
        // the two centres are less than half a tab's width apart.
        fun middle(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0] + v.width / 2
        assertTrue(bubble.isShown && Math.abs(middle(bubble) - middle(search)) < search.width / 2)
        StandIn.touch(bubble)
        assertEquals(R.id.navigation_search, binding.navigation.selectedItemId)
        assertFalse(bubble.isShown)
    }

    @Test
    fun aTabTouchedWhileThePopUpAdIsUpHitsTheAdNotTheTab() {
        val binding = launchedHome(Intent(app, MainActivity::class.java), closeAd = false).binding
        StandIn.touch(binding.navigation.findViewById(R.id.navigation_ticket))
        // the touch lands on the ad's panel, which skips the ad; the tab stays on the events page
        assertEquals(R.id.navigation_recommend, binding.navigation.selectedItemId)
        assertEquals(View.GONE, binding.topPanel.visibility)
    }

    @Test
    fun aPushOfAnOrderAwaitingPaymentOpensTicketsOnThatPageOnce() {
        GlobalContext.get().get<SessionHeaders>().apply { webToken = backend.store().issueToken("u1"); deviceToken = "device-1" }
        val home = launchedHome(Intent(app, MainActivity::class.java).putExtra("actionType", "602"))
        // as? yields null while another fragment occupies frame_layout, so the wait can poll
        // before the tickets tab is attached.
        val tickets = { home.supportFragmentManager.findFragmentById(R.id.frame_layout) as? OrderPageViewFragment }
        StandIn.waitFor { tickets()?.view != null }
        // the pages: 0 finished, 1 awaiting payment, 2 cancelled
        assertEquals(1, tickets()!!.binding.vpOrderType.currentItem)
        // Leaving the tab and coming back puts the pager on page 0, so the push's page is applied
        // only on the first opening.
        StandIn.touch(home.binding.navigation.findViewById(R.id.navigation_recommend))
        StandIn.touch(home.binding.navigation.findViewById(R.id.navigation_ticket))
        assertEquals(0, tickets()!!.binding.vpOrderType.currentItem)
    }

    @Test
    fun aPushNamingAChannelOpensTheEventsTabOnIt() {
        val home = launchedHome(Intent(app, MainActivity::class.java).putExtra("actionType", "7").putExtra("actionValue", "music"))
        val feature = home.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        // Waits for more than one tab, so the channel keys are loaded before the pager's current
        // item is mapped to a key.
        StandIn.waitFor { feature.view != null && feature.binding.tabSelect.tabCount > 1 }
        assertEquals("music", feature.adapter.channelKeys[feature.binding.tabPager.currentItem])
    }

    @Test
    fun aTrendLinkOpensTheRankingItNames() {
        // the seed's first channel is keyed "select", the one whose category grid opens a link's ranking
        val home = launchedHome(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.events.example/trend/bestseller")))
        // peek leaves the intent in place, so nextStartedActivity can take it on the next line.
        StandIn.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val ranking = shadowOf(home).nextStartedActivity
        assertEquals(RankActivity::class.java.name, ranking.component!!.className)
        assertEquals("Best sellers", ranking.getParcelableExtra<KingKongRankPageParams>("PARAMS")!!.gridItem.name)
    }
}
