/*
 * Fetches open-app data and, for status 200, maps its city and stores its token and the object
 * itself in the shared SessionHeaders before returning it; a null response or any other status
 * returns an error.
 */
package app.session

import app.account2.SafeResourceFetcher
import app.remote2.AppRepository
import app.session2.SessionHeaders
import com.syletro.core.model.OpenApp
import com.syletro.core.model.Resource

class OpenAppUseCase(
    private val userRepository: AppRepository,
    private val sessionState: SessionHeaders
) : SafeResourceFetcher<OpenApp?>() {
    override suspend fun doFetch(): Resource<OpenApp?> = userRepository.getOpenApp()?.let {
        when (it.statusCode) {
            200 -> {
                it.mappingCity()
                sessionState.utToken = it.utToken
                sessionState.openApp = it
                Resource.success(it)
            }
            // Codes 101, 102 and 103 start runInBackground and return the message
            // "CALL_FIRST_OPEN_APP", distinct from the empty message of other failures.
            101, 102, 103 -> {
                userRepository.runInBackground()
                Resource.error(null, "CALL_FIRST_OPEN_APP")
            }
            else -> Resource.error(null, "")
        }
    } ?: Resource.error(null, "")
}
