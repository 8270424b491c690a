/*
 * Wraps the remote thank-you page service as a ResourceFetcher keyed by an id string. doFetch
 * forwards to fetchThankYouPageInfo, which returns the whole reply on success and logs the status
 * code otherwise.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.ThankYouPageRepository as ThankYouPageService
import com.syletro.core.model.Resource
import com.syletro.core.service.ResponseThankYouPageInfo

class ThankYouPageRepository(private val repository: ThankYouPageService) : ResourceFetcher<String?, ResponseThankYouPageInfo?>() {
    /**
     * A null param throws here through !!, before any request.
     */
    override suspend fun doFetch(param: String?): Resource<ResponseThankYouPageInfo?> =
        fetchThankYouPageInfo(param!!)

    suspend fun fetchThankYouPageInfo(id: String): Resource<ResponseThankYouPageInfo?> =
        when (val response = repository.fetchThankYouPageInfo(id)) {
            null -> Resource.error(null, "")
            else -> if (response.isSuccess) {
                Resource.success(response)
            } else {
                // Only the status code is logged, and the caller gets an error with no data.
                app.base.AppHelpers.logFailedStatus(response.statusCode)
                Resource.error(null, "")
            }
        }
}
