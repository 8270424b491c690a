/*
 * Tests how UT tracking actions reach the local Backend. Each test starts a Backend on a free port
 * and puts its base URL in the app.api.baseUrl system property. It then reads the Backend's
 * request log for token requests and action uploads. Queued actions sit in the UtmCacheStore from
 * the Koin global context. Each upload's DataList claim is decoded into its list of Action names.
 */
package app.remote2

import app.session2.SessionHeaders
import com.syletro.android.accupass.App
import com.syletro.android.accupass.utils.lifecycle.ApplicationObserver
import com.syletro.android.accupass.utils.lifecycle.SessionTimer
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.Backend

/** The UT token and the action sets the app sends to the stand-in's tracking endpoints. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {
    /**
     * Port 0 lets the Backend pick a free port, and its base URL goes into the system property the
     * app's API calls are pointed at.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val store = GlobalContext.get().get<UtmCacheStore>()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Only log entries of kind utAction count as uploads; token requests are logged under utToken.
     */
    private fun uploads() = backend.store().log.filter { it["kind"] == "utAction" }

    /**
     * The claims map holds DataList as a JSON string, so it is parsed again and reduced to each
     * element's Action field, in list order.
     */
    private fun actions(upload: Map<String, Any>) =
        JsonParser.parseString((upload["claims"] as Map<*, *>)["DataList"] as String).asJsonArray.map { it.asJsonObject["Action"].asString }

    /** Through the observer App puts on the process lifecycle: foreground fetches the token, background sends the set. */
    @Test
    fun theForegroundGetsTheTokenAndTheBackgroundSendsTheQueuedSet() = runBlocking {
        val observer = ApplicationObserver(SessionTimer(), App.instance)
        // Polls up to 200 times at 20 ms, about 4 seconds, and returns quietly on timeout, so the
        // assertions after it are what fail.
        fun waitFor(done: () -> Boolean) = repeat(200) { if (!done()) Thread.sleep(20) }
        observer.onForeground()
        waitFor { backend.store().log.any { it["kind"] == "utToken" } }
        // single() also checks that the foreground requested exactly one token.
        val token = backend.store().log.single { it["kind"] == "utToken" }["token"]
        // The token reaches SessionHeaders after the Backend logs it, so the test waits for both
        // before comparing.
        waitFor { GlobalContext.get().get<SessionHeaders>().utToken == token }
        assertEquals(token, GlobalContext.get().get<SessionHeaders>().utToken)

        // One queued action stays below the upload threshold, so only the background call sends
        // it.
        store.runCacheTask(false, hashMapOf("Action" to "ViewEvent"))
        observer.onBackground()
        waitFor { uploads().isNotEmpty() && store.pending.isEmpty() }
        // The background call appends StopUsing after the queued ViewEvent, and both go out in one
        // upload.
        assertEquals(listOf("ViewEvent", "StopUsing"), actions(uploads().single()))
        assertTrue(store.pending.isEmpty())
    }

    @Test
    fun actionsWaitUntilMoreThanEightAreQueued() = runBlocking {
        // Eight actions, A0 to A7, stay queued with no upload.
        repeat(8) { store.runCacheTask(false, hashMapOf("Action" to "A$it")) }
        assertTrue(uploads().isEmpty())
        // A null action adds nothing, which is why the ninth real action below makes a count of
        // exactly nine.
        store.runCacheTask(false, null)
        assertTrue(uploads().isEmpty())
        // The ninth action crosses the threshold, and all nine go out in a single upload.
        store.runCacheTask(false, hashMapOf("Action" to "A8"))
        assertEquals(9, actions(uploads().single()).size)
    }
}
