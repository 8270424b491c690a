/*
 * Sends a follow or unfollow request for an organizer and reports success as true, or any null or
 * unsuccessful reply as an empty-message error.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.OrganizerService
import com.syletro.core.model.Resource

class SimpleResponseUseCase(
    private val accountApi: OrganizerService
) : ResourceFetcher<FollowOrganizerParams, Boolean>() {

    override suspend fun doFetch(param: FollowOrganizerParams): Resource<Boolean> {
        return submitRequest(param)
    }

    /**
     * 送出關注/取消關注請求
     */
    private suspend fun submitRequest(params: FollowOrganizerParams): Resource<Boolean> {
        // isFollow picks the direction; orgId and the flag go to followOrganizer unchanged.
        val response = accountApi.followOrganizer(params.orgId, params.isFollow)

        return if (response?.isSuccess == true) {
            Resource.success(true)
        } else {
            Resource.error(null, "")
        }
    }
}
