package app.localdata.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

/** One page of the stored finished orders (used ones only, newest first). */
@Suppress("UNCHECKED_CAST")
suspend fun LocalOrderDao.getFinishOrderPage(limit: Int, offset: Int): List<FinishOrderItem> =
    performSuspending(db, true, false, LocalOrderQuery(limit, offset)) as List<FinishOrderItem>

/**
 * The stored finished orders still to come (ticketUsedStatus 0), by start time: the orders the
 * ticket list shows ahead of the used ones, and the ticket widget lists.
 */
suspend fun LocalOrderDao.getFinishOrderList(): List<FinishOrderItem> =
    performSuspending(db, true, false) { connection ->
        connection.prepare("SELECT * FROM localOrder WHERE ticketUsedStatus = ? ORDER BY startTime").use { statement ->
            statement.bindLong(1, 0)
            val columns = listOf("orderId", "eventId", "ticketUsedStatus", "name", "startTime", "endTime", "timeZone", "eventPlaceType", "orgPhotoUrl")
                .map { getColumnIndexOrThrow(statement, it) }
            val orders = ArrayList<FinishOrderItem>()
            while (statement.step()) {
                orders.add(FinishOrderItem(statement.getText(columns[0]), statement.getText(columns[1]), statement.getLong(columns[2]).toInt(),
                    statement.getText(columns[3]), statement.getText(columns[4]), statement.getText(columns[5]), statement.getDouble(columns[6]),
                    statement.getText(columns[7]), statement.getText(columns[8])))
            }
            orders
        }
    }
