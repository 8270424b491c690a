/*
 * Builds RemoteMessage objects from Bundles, passes them to
 * FirebaseMessageReciveService.onMessageReceived, and reads the posted notification back from the
 * shadow NotificationManager by the service's notificationId. The first test launches MainActivity
 * with the notification's saved content intent. It then idles until MainActivity finishes and a
 * pushStatus entry reaches the Backend's log, and checks the EventActivity started and the status
 * reported. The second test posts two messages and checks that the notification carries the later
 * one's actionValue. WorkManager's static instances are cleared after each test.
 */
package com.syletro.android.accupass.receiver

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import com.syletro.android.accupass.main.MainActivity
import com.syletro.event.EventActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import page.params.EventPageParams
import standin.Backend

/** A push message: the notification it posts, and opening it: the launch routes by its action and reports the opening. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessageReciveServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
        // Nulls WorkManager's statics by reflection so a later test can initialize its own
        // instance for its own application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aPushPostsItsNotificationWhichOpensTheEventAndReportsTheOpening() {
        // Both SDKs are initialized only when absent, because an earlier test in the same process
        // may have done it, and initializing WorkManager a second time throws.
        @Suppress("DEPRECATION") if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(app)
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // actionType, actionValue and pushLogId travel as data entries beside the notification's
        // title and body; the test expects actionValue as the event id and pushLogId in the
        // report.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New show"); putString("gcm.n.body", "Tickets on sale")
            putString("actionType", "1"); putString("actionValue", "e1002"); putString("pushLogId", "p9")
        })
        Robolectric.buildService(FirebaseMessageReciveService::class.java).create().get().onMessageReceived(message)
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(FirebaseMessageReciveService.notificationId)
        assertEquals("New show", shadowOf(notification).contentTitle)

        // savedIntent is the Intent that the notification's PendingIntent wraps, so starting
        // MainActivity with it replays what tapping the notification would start.
        val open = shadowOf(notification.contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        // Up to 150 rounds of idling plus 50 ms (about 7.5 s), until MainActivity has finished and
        // the report has arrived. On timeout the loop just ends, and the assertions below fail.
        var waits = 150
        while (waits-- > 0 && !(main.isFinishing && backend.store().log.any { it["kind"] == "pushStatus" })) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(EventActivity::class.java.name, next.component?.className)
        val params = next.getParcelableExtra<EventPageParams>("PARAMS")!!
        assertEquals(listOf("e1002", "PushNotification"), listOf(params.eventId, params.from))
        val status = backend.store().log.single { it["kind"] == "pushStatus" }
        // Opening reports status 2 for the same pushLogId, whereas the data-receiver test sees
        // status 1 for a received push.
        assertEquals(listOf<Any?>("p9", 2), listOf(status["pushLogId"], (status["status"] as Number).toInt()))
    }

    @Test
    fun aSecondPushsNotificationOpensItsOwnEvent() {
        // One service receives both messages, so both are posted under the same notificationId and
        // the second replaces the first. The notification read back therefore carries e1002.
        val service = Robolectric.buildService(FirebaseMessageReciveService::class.java).create().get()
        for (event in listOf("e1001", "e1002")) service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "New show"); putString("actionType", "1"); putString("actionValue", event)
        }))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(FirebaseMessageReciveService.notificationId)
        assertEquals("e1002", shadowOf(notification.contentIntent).savedIntent.getStringExtra("actionValue"))
    }
}
