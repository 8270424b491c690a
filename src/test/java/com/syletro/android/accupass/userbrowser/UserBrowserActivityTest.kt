package com.syletro.android.accupass.userbrowser

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.channel.FeatureFragment
import com.syletro.android.accupass.page.ticket.OrderPageViewFragment
import app.session.OpenAppUseCase
import kotlinx.coroutines.runBlocking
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
import com.syletro.login.StandIn
import standin.Backend
import java.time.Duration

/** The home shell as the launch path opens it (HomePageParams), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserBrowserActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        com.bumptech.glide.e.a = null
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun opensOnTheHomeTabWithTheUnreadBadgeAndSwitchesTabs() {
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val params = HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023)
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", params)).setup().get()
        val binding = activity.binding
        settle { binding.tvNotifyCount.visibility == View.VISIBLE }

        assertEquals(R.id.navigation_recommend, binding.navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout) is FeatureFragment)
        // u1 has three unread notices in the stand-in's store
        assertEquals("3", binding.tvNotifyCount.text.toString())

        binding.navigation.selectedItemId = R.id.navigation_ticket
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_layout) is OrderPageViewFragment)
    }

    @Test
    fun showsTodaysPopUpAdOnceWhoseClickOpensItsEvent() {
        val app = RuntimeEnvironment.getApplication()
        fun open() = Robolectric.buildActivity(UserBrowserActivity::class.java,
            Intent(app, UserBrowserActivity::class.java).putExtra("PARAMS", HomePageParams(null, null, null, null, null, null, null, null, null, false, 1023))).setup().get()
        val activity = open()
        val binding = activity.binding
        settle { binding.ryFullADDialog.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.topPanel.visibility)

        binding.avatarImage.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EventActivity::class.java.name, next.component?.className)
        val params = next.getParcelableExtra<EventPageParams>("PARAMS")!!
        assertEquals(listOf("e1003", "CoveredAd"), listOf(params.eventId, params.from))
        assertEquals(View.GONE, binding.topPanel.visibility)

        // the ad of the day is shown once: a second start the same day shows none
        val again = open()
        settle { again.binding.tvMeow.visibility == View.VISIBLE }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(View.GONE, again.binding.ryFullADDialog.visibility)
    }

    @Test
    fun aCityPickedInTheCityListIsStoredAtTheBackendAndTheHomeChannelsShowItsEvents() {
        val store = backend.store()
        store.accounts.single { it.id == "u1" }.channelKeys.apply { clear(); add("featured") }
        GlobalContext.get().get<SessionHeaders>().webToken = store.issueToken("u1")
        runBlocking { GlobalContext.get().get<OpenAppUseCase>().fetchResource() }
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val page = { home.supportFragmentManager.findFragmentById(R.id.frame_layout)?.childFragmentManager?.fragments?.filterIsInstance<ChannelFragment>()?.firstOrNull() }
        val shown = { page()?.channelVM?.pageState?.items.orEmpty().filter { it.type == 10 }.map { store.event(it.id) } }
        settle { shown().isNotEmpty() }
        assertTrue(shown().all { it.city == "Taipei" || it.placeType == "Online" })
        val city = home.binding.tvCityName
        assertEquals("Taipei", city.text.toString())

        city.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(CitySelectionActivity::class.java.name, request.intent.component!!.className)
        // Taiwan's cities first (OpenApp.mappingCity moves them out of its areas), then its areas; Japan has no sub-areas
        assertEquals(listOf("Taiwan", "Taipei", "New Taipei", "Taichung", "Kaohsiung", "North", "Central", "South", "Japan", "Tokyo"),
            request.intent.getBundleExtra("PARAMS")!!.getStringArrayList("CITY_LIST"))
        ShadowChoreographer.setPaused(true) // the list's map row loops a Lottie
        val picker = Robolectric.buildActivity(CitySelectionActivity::class.java, request.intent).setup()
        val list = picker.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val nodes = (list.binding.composeView.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // a region header has no action; the city row does
        assertTrue(nodes.none { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Taiwan" } == true && SemanticsActions.OnClick in it.config })
        nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Kaohsiung" } == true && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(home).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        picker.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)

        // the home tab is built again for the city, its channel listing Kaohsiung's events
        StandIn.waitFor { shown().any { it.id == "e1006" } }
        assertEquals("Kaohsiung", city.text.toString())
        assertEquals("Kaohsiung", store.accounts.single { it.id == "u1" }.city)
        assertEquals("Kaohsiung", home.getViewModel().preferences.prefStore.sharedPreferences.getString("APP_CHOOSE_REGION", ""))
        assertTrue(shown().all { it.city == "Kaohsiung" || it.placeType == "Online" })
    }
}
