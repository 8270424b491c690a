/*
 * Loads life-stage info through the API client and wraps its result data as a resource. An
 * unsuccessful or null response becomes an error with no message.
 */
package app.remote

import app.account2.SafeResourceFetcher
import app.remote2.UserApiClient
import com.syletro.core.model.LifeStageInfoResultData as LifeStageInfoData
import com.syletro.core.model.Resource

class LifeStageInfoFetcher(private val api: UserApiClient) : SafeResourceFetcher<LifeStageInfoData?>() {
    override suspend fun doFetch(): Resource<LifeStageInfoData?> {
        val response = api.fetchLifeStageInfo()
        return if (response?.isSuccess==true) {
            Resource.success(response.resultData)
        } else {
            Resource.error(null, "")
        }
    }
}
