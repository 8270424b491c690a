package ticket

import app.remote2.OrderRepository
import com.syletro.core.model.Resource
import com.syletro.core.model.SimpleResponse

/**
 * Cancels one of the user's pending orders and reports the answer as a Resource.
 */
class OrderLocalSource(private val repository: OrderRepository) {
    suspend fun cancelOrder(orderId: String): Resource<SimpleResponse> {
        val data = repository.cancelPendingOrder(orderId)
        return if (data != null && data.isSuccess) Resource.success(data) else Resource.error(null, "")
    }
}
