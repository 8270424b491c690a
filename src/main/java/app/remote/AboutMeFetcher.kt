/*
 * Loads the user's about-me data through the API client and wraps it as a resource for the fetcher
 * base class.
 */
package app.remote

import app.account2.SafeResourceFetcher
import app.remote2.UserApiClient
import com.syletro.core.model.AboutMeRequest as AboutMeData
import com.syletro.core.model.Resource

class AboutMeFetcher(private val api: UserApiClient) : SafeResourceFetcher<AboutMeData?>() {
    override suspend fun doFetch(): Resource<AboutMeData?> {
        val response = api.fetchAboutMe()
        // A null response also fails this check and becomes an error with no message text.
        return if (response?.isSuccess==true) {
            Resource.success(response.resultData)
        } else {
            Resource.error(null, "")
        }
    }
}
