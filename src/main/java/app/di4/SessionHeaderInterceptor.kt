package app.di4

import app.session2.SessionHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the session tokens on every request: the web token as Authorization, a signed HeadToken
 * with the auth token, app version and language, and the UT token the backend gave on app open.
 * They are read on each call, so a login or logout takes effect without rebuilding the client.
 */
class SessionHeaderInterceptor(private val sessionHeaders: SessionHeaders, val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val claims = hashMapOf<String, Any>(
            "DeviceType" to 2,
            "AuthToken" to sessionHeaders.deviceToken,
            "AppVersion" to "6.6.0",
            "Lang" to (sessionHeaders.language ?: "")
        )
        val request = chain.request().newBuilder()
            .header("Authorization", "oauthToken=\"${sessionHeaders.webToken}\"")
            .header("HeadToken", sessionHeaders.requestSigner.sign(claims))
            .header("UTToken", sessionHeaders.openApp?.utToken ?: "")
            .build()
        return chain.proceed(request)
    }
}
