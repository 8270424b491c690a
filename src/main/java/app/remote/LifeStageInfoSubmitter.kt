/*
 * Sends a life-stage info update through the API client and maps the reply to a resource. The
 * untyped doFetch entry casts its argument and delegates to submitLifeStageInfo.
 */
package app.remote

import app.account2.ResourceFetcher
import app.remote2.UserApiClient
import com.syletro.core.model.LifeStageInfoRequest
import com.syletro.core.model.Resource

class LifeStageInfoSubmitter(private val api: UserApiClient) : ResourceFetcher<Any?, Boolean?>() {
    override suspend fun doFetch(req: Any?): Resource<Boolean?> {
        // Throws if req is null or is not a LifeStageInfoRequest.
        return submitLifeStageInfo(req as LifeStageInfoRequest)
    }

    suspend fun submitLifeStageInfo(req: LifeStageInfoRequest): Resource<Boolean?> {
        val response = api.updateLifeStageInfo(req)

        return if (response?.isSuccess==true){
            // Success carries true as its value.
            Resource.success(true)
        } else{
            // A 203 status uses the reply's data as the error text when it is present. A null
            // response or any other status gives an error with no text.
            when(response?.statusCode) {
                203 -> {
                    response.data?.let {
                        Resource.error(null, it)
                    }?:Resource.error(null, "")
                }
                else -> {
                    Resource.error(null, "")
                }
            }
        }
    }


}
