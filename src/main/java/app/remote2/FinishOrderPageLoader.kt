package app.remote2

import app.localdata.room.getFinishOrderPage
import com.syletro.core.model.FinishOrderData

class FinishOrderPageLoader(
    private val repository: OrderRepository,
    private val page: Int,
    private val pageSize: Int,
) {
    /**
     * Pages are zero-based: page 2 with pageSize 20 skips 40 rows, giving rows 41 to 60.
     */
    suspend fun load(): List<FinishOrderData> {
        // page size as the limit, page * pageSize as the offset
        return repository.dao.getFinishOrderPage(
            pageSize,
            page * pageSize,
        ).map { FinishOrderData.mapping(it) }
    }
}
