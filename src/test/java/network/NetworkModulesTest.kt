package network

import app.api.SyletroApi
import app.network.ResponseParser
import app.session2.SessionHeaders
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.Backend

/** The API the app starts, pointed at the backend stand-in through app.api.baseUrl. */
@RunWith(RobolectricTestRunner::class)
class NetworkModulesTest {
    /**
     * Set in a field initializer, so the property exists before any test fetches SyletroApi from
     * Koin.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()

    @After
    fun stop() {
        backend.stop()
        // Cleared so later tests start without this backend's URL.
        System.clearProperty("app.api.baseUrl")
    }

    @Test
    fun theSessionTokenSignsTheUserIn() = runBlocking {
        koin.get<SessionHeaders>().webToken = backend.store().issueToken("u1")

        val user = ResponseParser.parse(koin.get<SyletroApi>().getUserSimpleData().body())!!

        assertEquals(200, user.statusCode)
        assertEquals("Amy Lin", user.resultData.name)
        assertEquals("amy@example.test", user.resultData.email)
    }

    @Test
    fun withoutATokenTheCallIsRefusedAndNotRetried() = runBlocking {
        koin.get<SessionHeaders>().webToken = ""

        val response = koin.get<SyletroApi>().getUserSimpleData()

        assertEquals(401, response.code())
        assertFalse(response.isSuccessful)
        // The refused response's body parses to null.
        assertNull(ResponseParser.parse(response.body()))
    }
}
