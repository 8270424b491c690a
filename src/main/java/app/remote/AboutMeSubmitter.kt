/*
 * Sends an about-me update through the API client and turns the reply into a resource. The untyped
 * doFetch entry only casts its argument and delegates to submitAboutMe.
 */
package app.remote

import app.account2.ResourceFetcher
import app.remote2.UserApiClient
import com.syletro.core.model.AboutMeRequest
import com.syletro.core.model.Resource

class AboutMeSubmitter(private val api: UserApiClient) : ResourceFetcher<Any?, Boolean?>() {
    override suspend fun doFetch(req: Any?): Resource<Boolean?> {
        // Throws if req is null or is not an AboutMeRequest.
        return submitAboutMe(req as AboutMeRequest)
    }

    suspend fun submitAboutMe(req: AboutMeRequest): Resource<Boolean?> {
        val response = api.updateAboutMe(req)

        return if (response?.isSuccess==true){
            // Success carries null as its value.
            Resource.success(null)
        } else{
            // A 203 status passes the reply's data text on as the error message. A null response
            // or any other status gives an error without text.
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
