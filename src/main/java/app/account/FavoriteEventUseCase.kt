/*
 * Fetches one page of the member's favorite events and wraps the response as success, or as an
 * error with an empty message.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.EventRemoteSource
import com.syletro.core.model.FavoriteEventResponse
import com.syletro.core.model.Resource

/**
 * 會員收藏活動列表
 */
class FavoriteEventUseCase(
    private val favoriteApi: EventRemoteSource,
) : ResourceFetcher<PagingParams, FavoriteEventResponse>() {

    override suspend fun doFetch(param: PagingParams): Resource<FavoriteEventResponse> {
        return favoriteEvent(param)
    }

    /**
     * 取得會員收藏活動列表
     */
    private suspend fun favoriteEvent(params: PagingParams): Resource<FavoriteEventResponse> {
        // Page size is fixed at 20, and the index comes from the caller's PagingParams.
        val response = favoriteApi.getFavoriteEvent(params.index, 20)

        // A null response is treated the same as an unsuccessful one.
        return if (response?.isSuccess == true) {
            Resource.success(response)
        } else {
            Resource.error(null, "")
        }
    }
}
