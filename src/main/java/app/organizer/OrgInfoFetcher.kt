/*
 * Fetches one organizer's information by id and returns the response itself as the success value.
 * A 302 status is treated as the organizer not existing and yields an ORG_NOT_EXIST error; other
 * failed statuses are logged, and they and a null response yield an error with an empty message.
 */
package app.organizer

import app.account2.ResourceFetcher
import app.remote2.OrganizerService
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.model.Resource
import app.base.AppHelpers
import java.net.HttpURLConnection

class OrgInfoFetcher(private val api: OrganizerService) :
    ResourceFetcher<String, OrganizerInformation>() {
    override suspend fun doFetch(params: String): Resource<OrganizerInformation> {

        val result = api.fetchOrganizerInfo(params)
        return if (result != null) {
            if (result.statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                Resource.Error(null, "ORG_NOT_EXIST")

            } else if (result.isSuccess) {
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
