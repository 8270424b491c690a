/*
 * Sends a request to follow or unfollow an event. It returns success(true) only for a non-null
 * response whose isSuccess is true.
 */
package app.account

import app.account2.ResourceFetcher
import app.remote2.EventRemoteSource
import com.syletro.core.model.Resource

class FollowEventUseCase(private val service: EventRemoteSource): ResourceFetcher<FollowEventParams, Boolean>() {
    override suspend fun doFetch(params: FollowEventParams): Resource<Boolean> {
        val response= service.followEvent(params.eventId, params.isFollow)
        // A null response and a failed one both give the same error with an empty message.
        return if (response?.isSuccess==true){
            Resource.success(true)
        }else{
            Resource.error(null, "");
        }
    }
}
