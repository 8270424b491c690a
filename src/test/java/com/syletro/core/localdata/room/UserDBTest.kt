/*
 * Checks the Room stores the app resolves from Koin: cached events with their tickets grouped by
 * order, the finished-orders page query, and the browsing history. Every write and read goes
 * through `off`, which submits the block to the single worker thread and blocks on its result.
 * Steps therefore run in the order written, and an exception from a block reaches the test wrapped
 * by the future. After each test the database is closed and the worker shut down.
 */
package com.syletro.core.localdata.room

import androidx.room.util.performBlocking
import app.localdata.room.EventEntity
import app.localdata.room.EventRecord
import app.localdata.room.FinishOrderItem
import app.localdata.room.HistoryEventDao
import app.localdata.room.LocalEventDao
import app.localdata.room.LocalOrderDao
import app.localdata.room.LocalOrderQuery
import app.localdata.room.LocalTicket
import app.localdata.room.UserDbHolder
import com.syletro.core.model.TicketEventData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

/** The app's Room database as DatabaseModule builds it, on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner::class)
class UserDBTest {
    /**
     * GlobalContext.get() needs Koin to be started before this test instance is built; the
     * database and every DAO below come from it.
     */
    private val koin = GlobalContext.get()
    private val worker = Executors.newSingleThreadExecutor()

    // Room refuses queries on the main thread
    private fun <T> off(block: () -> T): T = worker.submit(block).get()

    @After
    fun close() {
        koin.get<UserDB>().close()
        worker.shutdown()
    }

    /**
     * Only the id and name vary between calls; "org1" is the value later expected back as orgId
     * from TicketEventData.mapping.
     */
    private fun event(id: String, name: String) = EventEntity(id, name, "Main St 1", "", "", 8.0, 1, true, false, true,
        "", "", "org1", "2025-05-01T19:00", "2025-05-01T21:00", false, "")

    @Test
    fun aCachedEventAndItsTicketsComeBackForTheOfflineTicketPage() {
        val events = koin.get<LocalEventDao>()
        val tickets = koin.get<UserDbHolder>()
        off {
            events.save(event("e1", "Jazz Night"))
            events.save(event("e1", "Jazz Night, moved"))
            tickets.save(LocalTicket("t1", "o1", "{\"orderTicketID\":\"t1\"}"))
            tickets.save(LocalTicket("t2", "o1", "{}"))
            tickets.save(LocalTicket("t3", "o2", "{}"))
        }

        val stored = off { events.getEvent("e1") }!!
        // a second save of the same event replaces the row
        assertEquals("Jazz Night, moved", stored.name)
        assertEquals("org1", TicketEventData.mapping(stored).orgId)
        assertNull(off { events.getEvent("nope") })
        // t3 belongs to order o2, so only t1 and t2 come back; sorting makes the check independent
        // of row order.
        assertEquals(listOf("t1", "t2"), off { tickets.fromOrderId("o1") }.map { it.ticketId }.sorted())
    }

    @Test
    fun finishedOrdersPageSkipsUnusedOnesNewestFirst() {
        val orders = koin.get<LocalOrderDao>()
        fun order(id: String, status: Int, start: String) = FinishOrderItem(id, "e$id", status, "Show $id", start, start, 8.0, "1", "")
        off {
            // A single write transaction (read-only false, in-transaction true) inserts all four
            // rows through the DAO's insert adapter; only b has status 0.
            performBlocking(orders.db, false, true) { c ->
                orders.insertAdapter.insert(c, listOf(order("a", 1, "2025-01-01"), order("b", 0, "2025-03-01"),
                    order("c", 2, "2025-02-01"), order("d", 1, "2025-04-01")))
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun page(limit: Int, offset: Int) =
            off { performBlocking(orders.db, true, false) { LocalOrderQuery(limit, offset).invoke(it) } } as List<FinishOrderItem>
        // b, with status 0, is skipped, and the rest come back latest start first: d, c, a. A
        // limit of -1 returns all of them here.
        assertEquals(listOf("d", "c", "a"), page(-1, 0).map { it.orderId })
        // Limit 1 with offset 1 skips d and returns only c.
        assertEquals(listOf("c"), page(1, 1).map { it.orderId })
    }

    @Test
    fun historyKeepsOneRecordPerEvent() {
        val history = koin.get<HistoryEventDao>()
        off {
            history.upsertEvent(EventRecord("e1", "Jazz Night", "", "", "", "1", "Taipei", 8.0, 1L))
            // Same eventId with updateTime 2. Reading the raw rows rather than going through the
            // DAO shows that the second upsert replaced the first instead of adding a row.
            history.upsertEvent(EventRecord("e1", "Jazz Night", "", "", "", "1", "Taipei", 8.0, 2L))
        }
        val rows = off {
            performBlocking(history.db, true, false) { c ->
                c.prepare("SELECT updateTime FROM HistoryEvent").use { s -> generateSequence { if (s.step()) s.getLong(0) else null }.toList() }
            }
        }
        assertEquals(listOf(2L), rows)
    }
}
