/*
 * Calls FirebaseDataReceiver.onReceive directly with an Intent that carries actionType and, when
 * given, pushLogId. It then checks two effects: unique work queued under LOAD_TICKET_WORKER_ID in
 * WorkManager, and pushStatus entries in the Backend's log. The backend reaches the app through
 * the app.api.baseUrl property. WorkManager must be initialized before the receiver runs and has
 * its static instances dropped after each test.
 */
package com.syletro.android.accupass.receiver

import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.Backend

/** A data push: the ticket reload for the ticket action types, and the push status report. */
@RunWith(RobolectricTestRunner::class)
class FirebaseDataReceiverTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
        // WorkManager keeps its instance in statics: drop it, so later tests start theirs on their own app
        for (name in listOf("sDelegatedInstance", "sDefaultInstance"))
            // Nulls both static fields by reflection, so the next test's WorkManager.initialize is
            // not rejected for an instance that already exists.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    private fun receive(actionType: String, pushLogId: String?) = FirebaseDataReceiver().onReceive(app,
        Intent().putExtra("actionType", actionType).apply { if (pushLogId != null) putExtra("pushLogId", pushLogId) })

    private fun reloads() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LOAD_TICKET_WORKER_ID").get()

    private fun statuses(): List<Map<String, Any>> {
        // Polls up to 50 times, 100 ms apart (about 5 s), because the report reaches the backend
        // asynchronously. return@repeat ends only the current pass, so after a hit the remaining
        // passes return at once without sleeping.
        repeat(50) { if (backend.store().log.any { it["kind"] == "pushStatus" }) return@repeat; Thread.sleep(100) }
        return backend.store().log.filter { it["kind"] == "pushStatus" }
    }

    @Test
    fun aTicketPushQueuesOneReloadAndReportsItsLog() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        receive("100", null)
        // The actionType "100" push must queue nothing, so the count is still 0 before the "601"
        // push arrives.
        assertEquals(0, reloads().size)
        receive("601", "log-7")
        // Runs the main-looper work the second receive posted before the queued reloads are
        // counted.
        ShadowLooper.idleMainLooper()
        assertEquals(1, reloads().size)
        val status = statuses().single()
        assertEquals("log-7", status["pushLogId"])
        assertEquals(1, (status["status"] as Number).toInt())
    }
}
