/*
 * Reads the finished-order list through the repository's DAO and maps each row to FinishOrderData,
 * keeping the DAO's order.
 */
package app.remote2

import app.localdata.room.getFinishOrderList
import com.syletro.core.model.FinishOrderData

class FinishOrderListLoader(
    private val repository: OrderRepository,
) {
    suspend fun load(): List<FinishOrderData> {
        return repository.dao.getFinishOrderList().map { FinishOrderData.mapping(it) }
    }
}
