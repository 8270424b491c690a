/*
 * Checks the process-wide setup that the manifest's App performs once Robolectric has created it:
 * the static instance, the Koin graph, Firebase's default app and the notification channels. It
 * only reads state that already exists when the test runs.
 */
package com.syletro.android.accupass

import android.app.Application
import android.app.NotificationManager
import app.analytics.AnalyticsTracker
import app.event.filter.LocaleContextWrapper
import app.navigation.TabRouter
import app.session2.SessionHeaders
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun theManifestAppStartsFirebaseKoinAndThePushChannels() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()

        assertSame(App.instance, app)
        assertSame(app, koin.get<Application>())
        assertEquals(FirebaseApp.DEFAULT_APP_NAME, FirebaseApp.getInstance().name)
        // what every screen injects resolves from the started modules
        assertNotNull(koin.get<AnalyticsTracker>())
        assertNotNull(koin.get<LocaleContextWrapper>())
        // Two lookups returning the same object show that SessionHeaders is bound as a single
        // shared instance.
        assertSame(koin.get<SessionHeaders>(), koin.get<SessionHeaders>())
        assertNotNull(koin.get<TabRouter>())
        // Exactly these two channels, compared as sets so their registration order does not
        // matter.
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }.toSet()
        assertEquals(setOf(app.getString(com.syletro.strings.R.string.default_notification_channel_id),
            app.getString(com.syletro.strings.R.string.weak_notification_channel_id)), channels)
    }
}
