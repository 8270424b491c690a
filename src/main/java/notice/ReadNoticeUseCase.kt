/*
 * Calls addNoticeAdLog with the parameters' id and type. Success yields true, and a null or failed
 * reply gives an error Resource with null data.
 */
package notice

import app.account2.ResourceFetcher
import app.remote2.NoticeRemote
import com.syletro.core.model.Resource

class ReadNoticeUseCase(private val repository: NoticeRemote) : ResourceFetcher<NoticeParameters, Boolean>() {
    override suspend fun doFetch(param: NoticeParameters): Resource<Boolean> {
        val response = repository.addNoticeAdLog(param.noticeId, param.type)
        return if (response != null && response.isSuccess) {
            Resource.success(true)
        } else {
            Resource.error(null, "")
        }
    }
}
