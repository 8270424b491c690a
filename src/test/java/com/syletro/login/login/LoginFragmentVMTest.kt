/*
 * Calls LoginFragmentVM's login coroutines directly, with the view model and SessionHeaders taken
 * from the running Koin context, against a backend whose store the test seeds. Each login call is
 * followed by idling the main looper so the view model's events are delivered before they are
 * read. The tests cover a wrong then a right password, and a Facebook id the store does not know.
 */
package com.syletro.login.login

import app.session2.SessionHeaders
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.Backend
import standin.Store

/** The login screen's view model logging in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentVMTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheRightOneGoesOn() = runBlocking {
        // An account added here, so the test controls its id and password.
        backend.store().accounts.add(Store.Account().apply { id = "u9"; email = "eve@example.test"; password = "pa55word"; name = "Eve" })
        val vm = koin.get<LoginFragmentVM>()

        vm.loginCoroutine("eve@example.test", "nope")
        ShadowLooper.idleMainLooper()
        // A refused login puts the e-mail that failed into errorEvent and does not navigate.
        assertEquals("eve@example.test", vm.errorEvent.value)
        assertEquals(false, vm.messageEvent.value)
        assertNull(vm.navigateEvent.value)

        vm.loginCoroutine("eve@example.test", "pa55word")
        ShadowLooper.idleMainLooper()
        assertEquals(true, vm.navigateEvent.value)
        assertEquals("u9", koin.get<SessionHeaders>().userId)
    }

    @Test
    fun anUnknownFacebookUserIsHandedToRegistration() = runBlocking {
        val vm = koin.get<LoginFragmentVM>()

        vm.checkAccountCoroutine("fb-404", "token", "Zed")

        // The unknown Facebook id is handed on with the same id, token and name, and no session
        // user is set.
        assertEquals(com.syletro.login.register.LoginInfo("fb-404", "token", "Zed"), vm.dismissEvent.value)
        assertEquals("", koin.get<SessionHeaders>().userId)
    }
}
