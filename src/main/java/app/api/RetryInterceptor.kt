package app.api

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The client's authenticator. It never retries: a 401 reaches the caller, whose use case reads the
 * status and asks the user to log in again.
 */
class RetryInterceptor(val kind: Int) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? = null
}
