/*
 * OkHttp interceptor that rebuilds each outgoing request with four extra headers and passes it on
 * down the chain. The token values are read from AccuAPIService on every call, so a token changed
 * there applies to the next request without rebuilding the client.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.extend.logd

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(
        chain: Interceptor.Chain
    ): Response {

        // Logs only fixed asterisks, never the token values themselves.
        logd(
            "Header\nAuthorization:" +
                    "*** UT:*** HEAD_TOKEN:***"
        )

        //全部貼到header
        val request = chain.request().newBuilder()
            ?.addHeader(
                "Browser",
                "Accupass_APP"
            )
            ?.addHeader(
                "Authorization",
                "oauthToken=\"${AccuAPIService.WEB_TOKEN}\""
            )
            ?.addHeader(
                "UtToken",
                AccuAPIService.UT_TOKEN
            )
            ?.addHeader(
                "Token",
                AccuAPIService.HEAD_TOKEN
            )
            ?.build()
        // addHeader appends rather than replaces, so a same-named header already on the request
        // would be sent twice.
        return chain.proceed(request!!)
    }

}
