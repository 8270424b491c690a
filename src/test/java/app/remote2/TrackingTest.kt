package app.remote2

import app.session2.SessionHeaders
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
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val store = GlobalContext.get().get<UtmCacheStore>()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun uploads() = backend.store().log.filter { it["kind"] == "utAction" }

    private fun actions(upload: Map<String, Any>) =
        JsonParser.parseString((upload["claims"] as Map<*, *>)["DataList"] as String).asJsonArray.map { it.asJsonObject["Action"].asString }

    @Test
    fun theTokenThenTheStopSetReachTheStandIn() = runBlocking {
        store.fetchToken()
        val token = backend.store().log.single { it["kind"] == "utToken" }["token"]
        assertEquals(token, GlobalContext.get().get<SessionHeaders>().utToken)

        store.runCacheTask(false, hashMapOf("Action" to "ViewEvent"))
        store.runCacheTask(true, null)
        assertEquals(listOf("ViewEvent", "StopUsing"), actions(uploads().single()))
        assertTrue(store.pending.isEmpty())
    }

    @Test
    fun actionsWaitUntilMoreThanEightAreQueued() = runBlocking {
        repeat(8) { store.runCacheTask(false, hashMapOf("Action" to "A$it")) }
        assertTrue(uploads().isEmpty())
        store.runCacheTask(false, null)
        assertTrue(uploads().isEmpty())
        store.runCacheTask(false, hashMapOf("Action" to "A8"))
        assertEquals(9, actions(uploads().single()).size)
    }
}
