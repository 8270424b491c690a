/*
 * Passes a list of strings to markNoticeAdsRead. A non-null successful reply becomes a success
 * Resource, and anything else becomes an error with null data and an empty message.
 */
package notice

import app.account2.ResourceFetcher
import app.remote2.NoticeRemote
import com.syletro.core.model.Resource
import com.syletro.core.model.SimpleResponse

class DeleteNoticesUseCase(private val repository: NoticeRemote) :
    ResourceFetcher<List<String>, SimpleResponse>() {
    override suspend fun doFetch(param: List<String>): Resource<SimpleResponse> {
        val response = repository.markNoticeAdsRead(param)
        return if (response != null && response.isSuccess) {
            Resource.success(response)
        } else {
            Resource.error(null, "")
        }
    }
}
