/*
 * Fetches a Notification for a string from the remote. A non-null successful reply is returned as
 * success, and any other reply as an error with null data.
 */
package notice

import app.account2.ResourceFetcher
import app.remote2.NoticeRemote
import com.syletro.core.model.Notification
import com.syletro.core.model.Resource

class GetNoticeUseCase(private val repository: NoticeRemote) : ResourceFetcher<String, Notification>() {
    override suspend fun doFetch(param: String): Resource<Notification> {
        val response = repository.getNotification(param)
        return if (response != null && response.isSuccess) {
            Resource.success(response)
        } else {
            Resource.error(null, "")
        }
    }
}
