package ticket

import app.remote2.OrderRepository
import com.syletro.core.model.Resource
import com.syletro.core.service.ResponseGetPendingOrderPage

/**
 * Loads the user's pending orders (to pay, to finish registering, under review) and reports them
 * as a Resource.
 */
class OrderStore(private val repository: OrderRepository) {
    suspend fun loadPendingOrders(): Resource<ResponseGetPendingOrderPage> {
        val data = repository.fetchPendingOrderPage()
        return if (data != null && data.isSuccess) Resource.success(data) else Resource.error(null, "")
    }
}
