/*
 * Runs the organizer loaders, the contact form and following against a Backend configured per
 * test. OrganizerService comes from Koin, and mails are read back from the store's log.
 */
package app.organizer

import app.remote2.OrganizerService
import app.session2.SessionHeaders
import com.syletro.core.model.NowEventItem
import com.syletro.core.model.NowEventTitle
import com.syletro.core.model.OldEventItem
import com.syletro.core.model.OldEventTitle
import com.syletro.core.model.OldEventYearItem
import com.syletro.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.Backend

/** What the organizer page and its contact form fetch, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrganizerFetchersTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()
    /**
     * A getter, so each use asks Koin, which returns the same OrganizerService single.
     */
    private val service get() = koin.get<OrganizerService>()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun signIn(userId: String) {
        koin.get<SessionHeaders>().webToken = backend.store().issueToken(userId)
    }

    /**
     * Only log entries of kind mailToOrganizer, so other logged calls do not count.
     */
    private fun mails() = backend.store().log.filter { it["kind"] == "mailToOrganizer" }

    @Test
    fun theEventRowsSplitIntoCurrentAndPastEventsByYear() = runBlocking {
        val result = OrgEventsLoader(service).fetchResource("o1") as Resource.Success

        val rows = result.data!!.list
        // o1 gives a current-events title, three current items, a past-events title, a 2023 year
        // header and one past item.
        assertEquals(
            listOf(NowEventTitle, NowEventItem, NowEventItem, NowEventItem, OldEventTitle, OldEventYearItem("2023"), OldEventItem),
            rows.map { it.viewType },
        )
        // Title and year rows carry no item, so mapNotNull leaves the four event ids in row order.
        assertEquals(listOf("e1005", "e1001", "e1004", "e0901"), rows.mapNotNull { it.item?.eventIdNumber })
        // Only the last row is checked for isShowDate.
        assertTrue(rows.last().item!!.isShowDate)
        // All rows fit in one result, so hasMore is false.
        assertFalse(result.data!!.hasMore)
    }

    @Test
    fun theContactMessageReachesTheOrganizerWithEachFieldInPlace() = runBlocking {
        signIn("u1")
        val params = RegistrationParams(oId = "o1", name = "Amy Lin", email = "amy@example.test", phone = "0912345678", content = "Student price?")

        val result = RegistrationSubmitter(service).fetchResource(params)

        // A successful submit returns Success(true), and exactly one mail is logged.
        assertEquals(Resource.Success(true), result)
        val mail = mails().single()
        // Each form field arrives unchanged, and the mail goes to the organizer's contact address.
        assertEquals(listOf("Amy Lin", "amy@example.test", "0912345678", "Student price?", "hello@bluenote.example.test"),
            listOf(mail["name"], mail["email"], mail["phone"], mail["content"], mail["to"]))
    }

    @Test
    fun emptyFieldsAndUnknownOrganizersAreRefused() = runBlocking {
        signIn("u1")
        val submitter = RegistrationSubmitter(service)

        val empty = submitter.fetchResource(RegistrationParams(oId = "o1", name = "", email = "", phone = "", content = ""))
        val unknown = submitter.fetchResource(RegistrationParams(oId = "o404", name = "Amy", email = "amy@example.test", phone = "", content = "Hi"))
        val info = OrgInfoFetcher(service).fetchResource("o404")

        // All-empty fields are refused with an empty message, and an unknown organizer is refused
        // with ORG_NOT_EXIST.
        assertEquals(Resource.Error<Boolean>(null, ""), empty)
        assertEquals(Resource.Error<Boolean>(null, "ORG_NOT_EXIST"), unknown)
        assertEquals("ORG_NOT_EXIST", (info as Resource.Error).errorMsg)
        // Neither refused submit logs a mail.
        assertTrue(mails().isEmpty())
    }

    @Test
    fun followingAndUnfollowingChangeTheUsersFollows() = runBlocking {
        signIn("u2")
        val updater = OrgFollowUpdater(service)

        // Following o2 adds it to u2's follows, and OrgInfoFetcher then reports isFollow.
        assertEquals(Resource.Success(true), updater.fetchResource(FollowParams("o2", true)))
        assertTrue(backend.store().followsOf("u2").contains("o2"))
        assertEquals(true, (OrgInfoFetcher(service).fetchResource("o2") as Resource.Success).data!!.isFollow)

        // Unfollowing with false removes o2 again.
        updater.fetchResource(FollowParams("o2", false))
        assertFalse(backend.store().followsOf("u2").contains("o2"))
    }
}
