package com.syletro.eventmap

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.search.search.SearchFragment
import com.search.search.adapter.SearchAdapter
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.event.EventActivity
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import page.params.EventPageParams
import page.params.HomePageParams
import standin.Backend
import standin.Store

/** The event map as the search tab opens it: the events around the user's fix, the chosen one's card, its page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LocationStandIn::class])
class EventMapActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun SemanticsNode.texts() = all(this).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Lays the Compose root out until [text] shows (Robolectric draws nothing; see EventHistoryActivityTest). */
    private fun EventMapActivity.await(text: String): SemanticsNode {
        fun find(v: android.view.View): RootForTest? = v as? RootForTest ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val root = find(window.decorView) ?: error("no Compose root: finishing=$isFinishing, composeView children=${binding.composeView.childCount}")
            root.measureAndLayoutForTest(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (text in root.semanticsOwner.unmergedRootSemanticsNode.texts()) return root.semanticsOwner.unmergedRootSemanticsNode
            Thread.sleep(30)
        }
        val vm = runCatching { androidx.lifecycle.ViewModelProvider(this)[MapVM::class.java].uiState.value.run { "lat=$currentLatitude r=$halfRadius events=${allEvents.size} loading=$isLoading range=$dateRange" } }
        error("'$text' never shown; shown: ${find(window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.take(12)}; map: $vm")
    }

    /** Taps the innermost clickable that holds [text]. */
    private fun EventMapActivity.tap(text: String) {
        val node = all(await(text)).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        node.config[SemanticsActions.OnClick].action!!()
    }

    private fun event(id: String, title: String, lat: Double) = Store.Event().apply {
        this.id = id; this.title = title; this.lat = lat; lng = 121.5; organizerId = "o1"
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        startAt = now.toString(); endAt = now.plusMinutes(30).toString()
    }

    @Test
    fun theSearchTabsMapListsTheEventsAroundTheUserAndTheChosenOnesCardOpensItsPage() {
        ShadowChoreographer.setPaused(true)
        backend.store().events.addAll(listOf(event("m1", "Riverside Market", 25.001), event("m2", "Harbour Fair", 25.6)))
        LocationStandIn.fix = Location("gps").apply { latitude = 25.0; longitude = 121.5 }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // The search tab's map card (SearchAdapter.mapHandle: TagActionInvoker case 4) starts the map.
        val shell = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)
            .putExtra("PARAMS", HomePageParams("jazz", null, null, null, null, null, null, null, null, false))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = shell.supportFragmentManager.findFragmentById(R.id.frame_layout) as SearchFragment
        (tab.binding.resultsRecyclerView.adapter as SearchAdapter).mapHandle()
        val map = Robolectric.buildActivity(EventMapActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()

        // Listed: the event within the searched radius today, not the one 67 km away (the radius is a tenth of the screen width at zoom 14: about 280 m here).
        val shown = map.await("Riverside Market").texts()
        assertEquals(false, "Harbour Fair" in shown)

        // Picking it shows its card; the card's button opens its page.
        map.tap("Riverside Market")
        map.tap(map.getString(com.syletro.strings.R.string.look))
        val started = shadowOf(map).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        assertEquals("m1", started.getParcelableExtra<EventPageParams>("PARAMS")!!.eventId)
    }
}
