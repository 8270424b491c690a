package com.syletro.android.accupass.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.session2.SessionHeaders
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.dialog.ReportDialog
import com.syletro.login.StandIn
import com.syletro.event.EventActivity
import com.syletro.organizer.orgpage.OrganizerActivity
import com.syletro.android.accupass.widget.customDialog.CheckUpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import page.params.BuyTicketPageParams
import page.params.EventPageParams
import page.params.HomePageParams
import page.params.OrgPageParams
import standin.Backend

/** The launch: splash, network check, version check, open-app call, then the route. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainActivityTest.TokenArrives::class])
class MainActivityTest {
    /** Firebase Messaging's token task as the library completes it on a device with Play services. */
    @Implements(FirebaseMessaging::class)
    class TokenArrives {
        /**
         * Returns a task that is already complete, so any listener on the token gets
         * "push-token-1" at once, the value the first test then looks for in the backend log.
         */
        @Implementation fun getToken(): Task<String> = Tasks.forResult("push-token-1")
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The property is set in the initializer, before any launch builds the activity, so the app's
     * calls reach this test's backend.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    /**
     * Robolectric runs no content provider, so Facebook and WorkManager are started here as their
     * providers would start them; the isInitialized checks skip a second initialization in the
     * same process.
     */
    init {
        @Suppress("DEPRECATION") if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(app)
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
        // Clearing both static WorkManagerImpl instances by reflection makes
        // WorkManager.isInitialized false again, so the next test's init installs a fresh
        // WorkManager.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /** Starts MainActivity with the intent and waits until it starts the next screen or shows a dialog. */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        // The loop runs at most 150 rounds of 50 ms, about 7.5 s. It returns early once the
        // activity finishes (it has started its route) or has any fragment (a dialog). On timeout
        // the activity is still returned, and the test's assertions fail on the missing next
        // activity or dialog.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing || activity.supportFragmentManager.fragments.isNotEmpty()) return activity
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun theLaunchOpensTheHomeShellWithTheOpenedSession() {
        // nextStartedActivity takes the first intent the shadow application recorded, the route
        // the launch chose.
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(UserBrowserActivity::class.java.name, next.component?.className)
        assertTrue(next.getParcelableExtra<HomePageParams>("PARAMS") != null)
        // A filled openApp shows that the open-app call finished before the route was taken.
        assertNotNull(GlobalContext.get().get<SessionHeaders>().openApp)
        // the push token the launch receives reaches the backend
        StandIn.waitFor { backend.store().log.any { it["kind"] == "deviceInfo" && it["fcmToken"] == "push-token-1" } }
    }

    @Test
    fun linksOpenTheEventOrOrganizerTheyCarry() {
        // The link's query string travels as utm, and from marks the launch as a universal link.
        val event = shadowOf(launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.events.example/event/e1001?utm_source=x")))).nextStartedActivity
        assertEquals(EventActivity::class.java.name, event.component?.className)
        val eventParams = event.getParcelableExtra<EventPageParams>("PARAMS")!!
        assertEquals(listOf("e1001", "UniversalLink", "utm_source=x"), listOf(eventParams.eventId, eventParams.from, eventParams.utm))

        val org = shadowOf(launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.events.example/organizer/o1")))).nextStartedActivity
        assertEquals(OrganizerActivity::class.java.name, org.component?.className)
        assertEquals("o1", org.getParcelableExtra<OrgPageParams>("PARAMS")!!.orgId)

        // Launches with a link and returns the HomePageParams of the route it takes. The three
        // links below, a custom-scheme shortcut, a trend path and a tab query, each reach the home
        // shell with a different field set.
        fun home(link: String) = shadowOf(launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))).nextStartedActivity.getParcelableExtra<HomePageParams>("PARAMS")!!
        assertEquals("PAGE_NOTIFICATION", home("accupass://shortcut?page=notification").notify)
        assertEquals("latest", home("https://www.events.example/trend/latest").kingKongType)
        assertEquals("PAGE_TICKET_COMPLETE", home("https://www.events.example/?tab=ticket").notify)
        // An eflow path goes to the ticket-buying page, which carries the whole link as its URL.
        val order = shadowOf(launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.events.example/eflow/123")))).nextStartedActivity
        assertEquals("https://www.events.example/eflow/123", order.getParcelableExtra<BuyTicketPageParams>("PARAMS")!!.url)
    }

    @Test
    fun aRequiredUpdateOrNoNetworkStopsTheLaunchWithItsDialog() {
        // With latest and minimum both at 7.0.0, the version check treats the update as required
        // (MainActivityVMTest expects its third flag for this pair), so the launch stops on
        // CheckUpdateDialog under the LivePageDialog tag.
        backend.store().version.latest = "7.0.0"
        backend.store().version.minimum = "7.0.0"
        val update = launch()
        assertTrue(update.supportFragmentManager.findFragmentByTag("LivePageDialog") is CheckUpdateDialog)

        // With no active network the second launch stops at the network check, which comes first,
        // and shows ReportDialog.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val offline = launch()
        val dialog = offline.supportFragmentManager.findFragmentByTag("ReportDialog") as ReportDialog
        // Retry sits beside Open: a finger on it retries the launch.
        StandIn.touch(dialog.binding.secondAction)
        // Retrying while still offline replaces the dialog's flow with NoNetWorkFragment.
        assertTrue(offline.supportFragmentManager.findFragmentByTag("NoNetWorkFragment") is NoNetWorkFragment)
    }
}
