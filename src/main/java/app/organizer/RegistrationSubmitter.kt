/*
 * Sends a visitor's message to an organizer and reports the outcome as a Boolean resource, mapping
 * a 302 status to an ORG_NOT_EXIST error and any other failure or null response to an error with
 * an empty message.
 */
package app.organizer

import app.account2.ResourceFetcher
import app.remote2.OrganizerService
import com.syletro.core.model.Resource
import app.base.AppHelpers
import java.net.HttpURLConnection

class RegistrationSubmitter(private val api: OrganizerService) :
    ResourceFetcher<RegistrationParams, Boolean>() {
    override suspend fun doFetch(params: RegistrationParams): Resource<Boolean> {

        // The eventId in params is skipped here; an empty string takes its place in the call
        // below, whatever the caller set.
        val (oId, _, name, email, phone, content) = params
        // In the order of RequestSendMailToOrganizer's fields, which the service fills by position.
        val result = api.sendMailToOrganizer(oId, "", name, email, phone, content)
        return if (result != null) {
            if (result.statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                Resource.Error(null, "ORG_NOT_EXIST")

            } else if (result.isSuccess) {
                Resource.Success(true)
            } else {
                AppHelpers.logFailedStatus(result.statusCode)
                Resource.Error(null, "")
            }
        } else {
            Resource.error(null, "")
        }
    }

}
