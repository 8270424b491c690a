/*
 * Sends a follow or unfollow request for one organizer and reports the outcome as a Boolean
 * resource. A successful response yields Success(true); a failed status is logged and, like a null
 * response, yields an error with an empty message.
 */
package app.organizer

import app.account2.ResourceFetcher
import app.remote2.OrganizerService
import com.syletro.core.model.Resource
import app.base.AppHelpers

class OrgFollowUpdater(private val api: OrganizerService) :
    ResourceFetcher<FollowParams, Boolean>() {
    override suspend fun doFetch(params: FollowParams): Resource<Boolean> {

        val (orgId, isFollow) = params
        val result = api.followOrganizer(orgId, isFollow)
        return if (result != null) {
            if (result.isSuccess) {
                Resource.Success(true)

            } else {
                AppHelpers.logFailedStatus(result.statusCode)
                Resource.error(null, "")
            }
        } else {
            Resource.error(null, "")
        }
    }

}
