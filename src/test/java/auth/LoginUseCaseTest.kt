/*
 * Tests password login and registration through the Koin-provided use cases, against a local
 * Backend on a free port whose base URL goes in a system property. A successful login is checked
 * in three places: the returned Account, the shared SessionHeaders, and the app's
 * SharedPreferences file named after the package. The Backend's token table confirms which user
 * the issued web token belongs to.
 */
package auth

import android.content.Context
import app.session2.SessionHeaders
import com.syletro.core.model.Account
import com.syletro.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.Backend
import standin.Store

/** Password login and registration through the auth use cases, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()
    /**
     * The private preferences file named after the package holds the user fields checked after
     * login.
     */
    private val prefs = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Adds the account straight to the Backend's store, so login needs no registration first.
     */
    private fun dana() = Store.Account().apply { id = "u7"; email = "dana@example.test"; password = "s3cret!"; name = "Dana" }
        .also { backend.store().accounts.add(it) }

    @Test
    fun theRightPasswordStoresTheSessionAndAWrongOneIsRefused() = runBlocking {
        dana()
        val login = koin.get<LoginUseCase>()

        // A wrong password and an unknown email give the same ERROR_LOGIN_FAIL, and the session's
        // userId stays empty.
        val wrong = login.execute(LoginParams("dana@example.test", "guess"))
        val unknown = login.execute(LoginParams("carl@example.test", "s3cret!"))
        assertEquals(Resource.Error<Account>(null, "ERROR_LOGIN_FAIL"), wrong)
        assertEquals(Resource.Error<Account>(null, "ERROR_LOGIN_FAIL"), unknown)
        assertEquals("", koin.get<SessionHeaders>().userId)

        val ok = login.execute(LoginParams("dana@example.test", "s3cret!")) as Resource.Success
        val headers = koin.get<SessionHeaders>()
        assertEquals("u7", ok.data!!.userData.id)
        assertEquals(listOf("u7", ok.data!!.webToken), listOf(headers.userId, headers.webToken))
        // The Backend maps the issued web token back to u7, so the token in the headers is one it
        // accepts.
        assertEquals("u7", backend.store().tokens[headers.webToken])
        // Password login stores login method 1; the 0 is only the default handed to getInt.
        assertEquals(listOf("u7", "Dana", "dana@example.test", 1), listOf(prefs.getString("APP_USER_ID", null),
            prefs.getString("APP_USER_NAME", null), prefs.getString("APP_USER_EMAIL", null), prefs.getInt("APP_USER_LOGIN_METHOD", 0)))
    }

    @Test
    fun registeringCreatesTheAccountOnceAndLogsIn() = runBlocking {
        val register = koin.get<RegisterUseCase>()
        val params = RegisterParams(account = "carl@example.test", password = "pw123456", userName = "Carl", phoneCountryCode = "886", phoneNumber = "955000111")

        val ok = register.execute(params) as Resource.Success
        // The same params a second time hit the existing account and come back as
        // ERROR_EXIST_ACCOUNT.
        val again = register.execute(params)

        assertEquals(ok.data!!.userData.id, koin.get<SessionHeaders>().userId)
        assertEquals("pw123456", backend.store().accountByLogin("carl@example.test").password)
        assertEquals(Resource.Error<Account>(null, "ERROR_EXIST_ACCOUNT"), again)
        // Comparing classes only checks that the new account can log in, whatever data comes back.
        assertEquals(Resource.Success::class, koin.get<LoginUseCase>().execute(LoginParams("carl@example.test", "pw123456"))::class)
    }
}
