/*
 * Looks up the latest order for an event id and returns the response as success, or an
 * empty-message error when it is null or unsuccessful.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.EventRemoteSource
import com.syletro.core.model.Resource
import com.syletro.core.service.LastOrder

/**
 * 取得最新訂單
 */
class LastOrderUseCase(
    private val orderApi: EventRemoteSource,
) : ResourceFetcher<String, LastOrder>() {

    override suspend fun doFetch(param: String): Resource<LastOrder> {
        return fetchLastOrder(param)
    }

    /**
     * 查詢最新訂單
     */
    private suspend fun fetchLastOrder(eventId: String): Resource<LastOrder> {
        // The event id given to doFetch goes straight to getLastOrder.
        val response = orderApi.getLastOrder(eventId)

        return if (response?.isSuccess == true) {
            Resource.success(response)
        } else {
            Resource.error(null, "")
        }
    }
}
