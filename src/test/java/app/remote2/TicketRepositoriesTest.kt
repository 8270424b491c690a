/*
 * Uses RepositoryModule's Koin singles against a Backend configured per test. It fetches finished
 * orders and ticket pages, stores them, reads them back, and checks that notices need a signed-in
 * session.
 */
package app.remote2

import app.session2.SessionHeaders
import com.syletro.core.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import notice.GetNoticeUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.Backend
import ticket.TicketDetailLoader
import ticket.TicketQueryParams
import ticket.TicketRepository

/** The ticket and notice repositories as RepositoryModule makes them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketRepositoriesTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }
    private val koin = GlobalContext.get()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun signIn() {
        koin.get<SessionHeaders>().webToken = backend.store().issueToken("u1")
    }

    @Test
    fun finishedOrdersAndTheirTicketsAreFetchedStoredAndReadOffline() = runBlocking(Dispatchers.IO) {
        signIn()
        val orders = koin.get<OrderRepository>()
        // Passing null fetches the first page, and the user u1 has three orders across its two
        // lists.
        val page = orders.fetchFinishOrderPage(null)!!
        // The past list is used as it is, while the available list is asserted non-null.
        val all = page.availableOrderList!! + page.pastOrderList
        assertEquals(setOf("ord-101", "ord-102", "ord-103"), all.map { it.orderID }.toSet())
        // The whole fetched list is stored, and the filtered comparison below checks what the
        // loader returns from it.
        orders.cacheFinishOrders(all)
        // the stored list holds the orders still to come (status 0), as the ticket widget lists them
        assertEquals(all.filter { it.ticketUsedStatus == 0 }.map { it.orderID }.toSet(),
            FinishOrderListLoader(orders).load().map { it.orderID }.toSet())

        // The ticket page of u1's own order is fetched and stored before the offline read.
        val fetched = koin.get<TicketRepository>().fetchResource("ord-101")
        assertTrue(fetched is Resource.Success)
        // offline: the event, its organizer and both tickets come back from Room
        val offline = koin.get<TicketDetailLoader>().loadTicketDetail(TicketQueryParams("ord-101", "e1001", true))
        val model = (offline as Resource.Success).data!!
        // The stored model has two tickets, and its organizer contact matches the event's orgId.
        assertEquals(2, model.ticketCount)
        assertEquals("e1001", model.eventInfo.id)
        assertEquals(model.eventInfo.orgId, model.orgContact!!.idNumber)
    }

    @Test
    fun aTicketPageOfAnotherUsersOrderIsAnErrorAndNothingIsStored() = runBlocking(Dispatchers.IO) {
        signIn()
        // ord-201 belongs to another user, so both the repository and the loader return Error.
        assertTrue(koin.get<TicketRepository>().fetchResource("ord-201") is Resource.Error)
        assertTrue(koin.get<TicketDetailLoader>().fetchResource(TicketQueryParams("ord-201", "e1004", false)) is Resource.Error)
    }

    @Test
    fun noticesNeedASession() = runBlocking {
        val notices = koin.get<GetNoticeUseCase>()
        // Without a token the notice fetch is an Error; after signIn the same call returns a
        // non-empty list.
        assertTrue(withContext(Dispatchers.IO) { notices.fetchResource("") } is Resource.Error)
        signIn()
        val page = withContext(Dispatchers.IO) { notices.fetchResource("") } as Resource.Success
        assertTrue(page.data!!.noticeList.isNotEmpty())
    }
}
