package app.di4

import app.session2.SessionHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the session on every request: the web token as Authorization and the UT token the backend
 * gave on app open. Both are read on each call, so a login or logout takes effect without
 * rebuilding the client. (The signed values of the session go in the bodies that ask for them.)
 */
class SessionHeaderInterceptor(private val sessionHeaders: SessionHeaders, val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "oauthToken=\"${sessionHeaders.webToken}\"")
            .header("UTToken", sessionHeaders.openApp?.utToken ?: "")
            .build()
        return chain.proceed(request)
    }
}
