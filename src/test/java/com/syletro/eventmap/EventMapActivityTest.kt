package com.syletro.eventmap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.search.search.SearchFragment
import com.search.search.adapter.MapViewHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.event.EventActivity
import com.syletro.strings.R as StringsR
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
import standin.FusedLocationStandIn
import standin.Store

/** The event map as the search tab opens it: the events around the user's fix, the chosen one's card, its page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class])
class EventMapActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /** The prompt's Lottie loops forever: frames run only as the test moves the clock. */
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        backend.store().events.addAll(listOf(event("m1", "Riverside Market", 25.001), event("m2", "Harbour Fair", 25.6)))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).run {
            setLocationEnabled(true); setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.0; longitude = 121.5; time = 1 })
        }
    }

    private fun event(id: String, title: String, lat: Double) = Store.Event().apply {
        this.id = id; this.title = title; this.lat = lat; lng = 121.5; organizerId = "o1"
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        startAt = now.toString(); endAt = now.plusMinutes(30).toString()
    }

    private val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
    private val RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun SemanticsNode.texts() = all(this).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Lays the Compose root out until [text] shows (Robolectric draws nothing; see EventHistoryActivityTest).
     * With frames paused the ComposeView gets its root only once the main looper runs.
     */
    private fun EventMapActivity.await(text: String): SemanticsNode {
        val root by lazy { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); binding.composeView.getChildAt(0) as RootForTest }
        repeat(100) {
            root.measureAndLayoutForTest(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (text in root.semanticsOwner.unmergedRootSemanticsNode.texts()) return root.semanticsOwner.unmergedRootSemanticsNode
            Thread.sleep(30)
        }
        error("'$text' never shown; shown: ${root.semanticsOwner.unmergedRootSemanticsNode.texts()}")
    }

    /** Taps the innermost clickable that holds [text]. */
    private fun EventMapActivity.tap(text: String) {
        val node = all(await(text)).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        node.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * One test: koin-compose keeps the first Koin's root scope for the process (its LocalKoinScope default is computed
     * once), so a second App in the same Robolectric sandbox would hand the map a closed scope.
     */
    @Test
    fun theSearchTabsMapCardOpensTheMapWhoseAuthorizationAsksForTheLocationThenListsTheEventsAroundTheUserAndTheChosenOnesCardOpensItsPage() {
        // The map card shows in the search results while the remote config turns it on.
        val flag = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isMapEventEnable" to true))
        repeat(100) { if (!flag.isComplete) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } }
        val shell = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)
            .putExtra("PARAMS", HomePageParams("jazz", null, null, null, null, null, null, null, null, false))).setup().get()
        val list = (shell.supportFragmentManager.findFragmentById(R.id.frame_layout) as SearchFragment).binding.resultsRecyclerView
        var card: MapViewHolder? = null
        repeat(100) {
            if (card == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20)
                list.measure(0, 0); list.layout(0, 0, 1080, 4000)
                card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<MapViewHolder>().firstOrNull()
            }
        }
        card!!.binding.card.performClick()
        val controller = Robolectric.buildActivity(EventMapActivity::class.java, shadowOf(shell).nextStartedActivity).setup()
        val map = controller.get()

        // Without the permission it asks for it; refused for good, the button leads to the app's settings.
        fun authorize(answer: Int) {
            map.tap(map.getString(StringsR.string.authorization))
            // The system's permission dialog answers.
            val asked = shadowOf(map).nextStartedActivityForResult.intent
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.getStringArrayExtra(NAMES)!!.toList())
            if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(map).receiveResult(asked, Activity.RESULT_OK, Intent(asked).putExtra(RESULTS, intArrayOf(answer)))
        }
        map.await(map.getString(StringsR.string.please_authorize_location_information))
        authorize(PackageManager.PERMISSION_DENIED)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(map).nextStartedActivity.action)
        // Back from the settings without it, the prompt stays; the next answer grants it and the map loads.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's debounce
        authorize(PackageManager.PERMISSION_GRANTED)

        // Listed: the event within the searched radius today, not the one 67 km away (the radius is a tenth of the screen width at zoom 14: about 280 m here).
        assertEquals(false, "Harbour Fair" in map.await("Riverside Market").texts())

        // Picking it shows its card; the card's button opens its page.
        map.tap("Riverside Market")
        map.tap(map.getString(StringsR.string.look))
        val started = shadowOf(map).nextStartedActivity
        assertEquals(EventActivity::class.java.name, started.component!!.className)
        assertEquals("m1", started.getParcelableExtra<EventPageParams>("PARAMS")!!.eventId)
    }
}
