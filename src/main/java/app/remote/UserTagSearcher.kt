/*
 * Searches user tags through the API client and wraps the matching list as a resource. doFetch
 * casts its untyped argument to a UserSearchTagRequest and delegates to searchUserTags.
 */
package app.remote

import app.account2.ResourceFetcher
import app.remote2.UserApiClient
import com.syletro.core.model.Resource
import com.syletro.core.model.UserSearchTagRequest
import com.syletro.core.model.UserTag as UserTagData

class UserTagSearcher (private val api: UserApiClient) : ResourceFetcher<Any?, List<UserTagData>?>() {
    override suspend fun doFetch(param: Any?): Resource<List<UserTagData>?> {
        // Throws if param is null or is not a UserSearchTagRequest.
        return searchUserTags(param as UserSearchTagRequest)
    }

    suspend fun searchUserTags(param: UserSearchTagRequest): Resource<List<UserTagData>?>{
        val response = api.searchUserTags(param)
        // Success takes the reply's dataList rather than resultData. A null or failed reply
        // becomes an error without text.
        return if (response?.isSuccess==true) {
            Resource.success(response.dataList)
        } else {
            Resource.error(null, "")
        }
    }

}
