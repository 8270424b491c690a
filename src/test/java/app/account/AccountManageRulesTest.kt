/*
 * Deletion and e-mail change run through the Koin-provided use cases against a Backend whose
 * baseUrl is put in the app.api.baseUrl system property. Signing in writes a token issued by the
 * Backend's store into SessionHeaders, and writes the account's e-mail into AppPreferences.
 */
package app.account

import app.datetime.AppPreferences
import app.session2.SessionHeaders
import com.syletro.core.model.AccountCanNotDeleteReason
import com.syletro.core.model.Resource
import com.syletro.core.model.VerifyPwdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.Backend
import standin.Store

/** Deleting the account and changing its e-mail: the checks, the refusals and the password step, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountManageRulesTest {
    /**
     * The property is set while the field initialises, before any test body fetches a client.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()

    /**
     * Stops the server and clears the property after each test, so the next test starts with its
     * own Backend.
     */
    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun signIn(userId: String) {
        koin.get<SessionHeaders>().webToken = backend.store().issueToken(userId)
        // Stores the signed-in account's e-mail under APP_USER_EMAIL next to the token.
        koin.get<AppPreferences>().prefStore.putString("APP_USER_EMAIL", backend.store().account(userId).email)
    }

    @Test
    fun anOrganizerOwnerAndOpenOrdersBlockDeletionAndOnlyTheRightPasswordDeletes() = runBlocking(Dispatchers.IO) {
        val check = koin.get<AccountDeleter>()
        signIn("u3")
        // u3 is refused with the message HAS_ORG and no data.
        assertEquals(Resource.error<Boolean?>(null, "HAS_ORG"), check.fetchResource())
        signIn("u2")
        // u2 is refused as ErrorOther, and its data lists both order reasons in this order.
        val refused = check.fetchResource() as Resource.ErrorOther<*, *>
        assertEquals(listOf(AccountCanNotDeleteReason.OrderNotUsedAndNotExpired, AccountCanNotDeleteReason.OrderNotFinish), refused.data)

        // u9 is added with only an id, an e-mail and a password, and the deletion check passes for
        // it.
        backend.store().accounts.add(Store.Account().apply { id = "u9"; email = "gil@example.test"; password = "gil-pw1" })
        signIn("u9")
        assertEquals(Resource.success<Boolean?>(true), check.fetchResource())
        val delete = koin.get<DeleteAccountUseCase>()
        // A wrong password gives error 119 and leaves the account in place. Only the matching
        // password removes it, after which account("u9") is null.
        assertEquals(Resource.error<Any?>(null, "119"), delete.execute("wrong-pw"))
        assertEquals(Resource.success<Any?>(true), delete.execute("gil-pw1"))
        assertNull(backend.store().account("u9"))
    }

    @Test
    fun theEmailChangesOnlyWithTheAuthIdOfTheRightPasswordAndNotToAnEmailInUse() = runBlocking(Dispatchers.IO) {
        signIn("u2")
        val verify = koin.get<VerifyAuthIdUseCase>()
        assertEquals(Resource.error<Any?>(null, "119"), verify.execute(PasswordParams("wrong-pw", VerifyPwdType.ResetEmail)))
        // The correct password yields a String auth id, which the e-mail change needs.
        val authId = (verify.execute(PasswordParams("hunter22", VerifyPwdType.ResetEmail)) as Resource.Success).data as String

        val change = koin.get<EmailChangeUseCase>()
        // Changing to an e-mail another account already uses gives error 107.
        assertEquals(Resource.error<Boolean>(null, "107"), change.fetchResource(EmailChangeParams(authId, "amy@example.test")))
        assertEquals(Resource.success(true), change.fetchResource(EmailChangeParams(authId, "ben.new@example.test")))
        // A successful change updates both the Backend's account and the e-mail AppPreferences
        // reports.
        assertEquals("ben.new@example.test", backend.store().account("u2").email)
        assertEquals("ben.new@example.test", koin.get<AppPreferences>().getUserEmail())
    }
}
