/*
 * Sends a request on the account service's dispatcher only when the session has a web token. It
 * returns success only for status 112, after starting the app repository's background work.
 */
package app.account

import app.account2.SafeResourceFetcher
import app.remote2.AccountRepository
import app.remote2.AppRepository
import app.remote2.RequestLambda
import app.session2.SessionHeaders
import com.syletro.core.model.Resource
import kotlinx.coroutines.withContext

class PasswordChecker(
    private val service: AccountRepository,
    private val sessionState: SessionHeaders,
    private val accountRepo: AppRepository
    ) : SafeResourceFetcher<Nothing?>() {
    override suspend fun doFetch(): Resource<Nothing?> {
        // With no web token, no request is sent and an error is returned at once.
        if (sessionState.lacksWebToken()) return Resource.error(null, "")
        return when (val response = withContext(service.dispatcher) { service.RequestLambda() }) {
            null -> Resource.error(null, "")
            else -> when (response.statusCode) {
                // isSuccess is never read, so any code other than 112 ends as an error.
                112 -> {
                    accountRepo.runInBackground()
                    Resource.success(null)
                }
                else -> Resource.error(null, "")
            }
        }
    }

}
