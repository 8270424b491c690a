package app.localdata.room

import androidx.room.util.performSuspending

/** One page of the stored finished orders (used ones only, newest first). */
@Suppress("UNCHECKED_CAST")
suspend fun LocalOrderDao.getFinishOrderPage(limit: Int, offset: Int): List<FinishOrderItem> =
    performSuspending(db, true, false, LocalOrderQuery(limit, offset)) as List<FinishOrderItem>

/** All stored finished orders: a negative limit has no upper bound. */
suspend fun LocalOrderDao.getFinishOrderList(): List<FinishOrderItem> = getFinishOrderPage(-1, 0)
