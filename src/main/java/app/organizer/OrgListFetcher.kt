/*
 * Fetches a list of organizers, returning the response as the success value, or an error with an
 * empty message when the status fails or the response is null.
 */
package app.organizer

import app.account2.ResourceFetcher
import app.remote2.OrganizerService
import com.syletro.core.model.Resource
import com.syletro.core.service.ResponseOrgList
import app.base.AppHelpers

class OrgListFetcher(private val api: OrganizerService) :
    ResourceFetcher<Int, ResponseOrgList>() {
    override suspend fun doFetch(params: Int): Resource<ResponseOrgList> {

        // Passes the caller's integer with a fixed 25 as the second argument.
        val result = api.fetchOrgList(params, 25)

        return if (result != null) {
            if (result.isSuccess) {
                Resource.Success(result)
            } else {
                AppHelpers.logFailedStatus(result.statusCode)
                Resource.Error(null, "")
            }
        } else {
            Resource.error(null, "")
        }
    }

}
