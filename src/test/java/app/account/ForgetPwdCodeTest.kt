package app.account

import com.syletro.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.Backend
import standin.Store

/** The forgotten-password code: sent to an existing account, then checked once, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ForgetPwdCodeTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    @Test
    fun theSentCodeIsAcceptedOnceAndAWrongOneIsRefused() = runBlocking {
        backend.store().accounts.add(Store.Account().apply { id = "u8"; email = "fay@example.test"; password = "old-pw" })
        val checker = koin.get<VerifyCodeChecker>()

        assertEquals(Resource.Error<String>(null, "121"), checker.fetchResource(VerifyCodeParams("fay@example.test", "000000")))
        assertEquals(Resource.success(true), koin.get<VerifyEmailSender>().fetchResource(VerifyEmailParams("fay@example.test", "ForgetPwd")))
        val code = backend.store().log.last { it["kind"] == "verifyCode" }["code"] as String

        assertEquals(Resource.Error<String>(null, "122"), checker.fetchResource(VerifyCodeParams("fay@example.test", if (code == "000000") "111111" else "000000")))
        val ok = checker.fetchResource(VerifyCodeParams("fay@example.test", code)) as Resource.Success
        assertEquals("u8", backend.store().authIds[ok.data])
        assertEquals(Resource.Error<String>(null, "121"), checker.fetchResource(VerifyCodeParams("fay@example.test", code)))
    }
}
