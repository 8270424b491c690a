/*
 * Fetches one order's cancelled-order page from OrderRepository and wraps it as a success or error
 * Resource for the ResourceFetcher base.
 */
package ticket

import app.account2.ResourceFetcher
import app.remote2.OrderRepository
import com.syletro.core.model.Resource
import com.syletro.core.service.ResponseCancelledOrderPage

class CancelledOrderLoader(private val execute: OrderRepository) : ResourceFetcher<Any?, ResponseCancelledOrderPage>() {
    override suspend fun doFetch(arg: Any?): Resource<ResponseCancelledOrderPage> {
        return loadCancelledOrder(arg as String)
    }

    suspend fun loadCancelledOrder(orderId: String): Resource<ResponseCancelledOrderPage> {
        val data = this.execute.fetchCancelledOrderPage(orderId)
        // A null response and one not flagged isSuccess both give the same error Resource, so
        // callers cannot tell them apart.
        return if (data != null && data.isSuccess) {
            Resource.success(data)
        } else {
            Resource.error<ResponseCancelledOrderPage>(null, "")
        }
    }
}
