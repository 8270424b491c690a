package app.api

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit

/** Gives a call marked with [Timeout] its own connect, read and write limits, in minutes. */
class ApiInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val timeout = chain.request().tag(Invocation::class.java)?.method()?.getAnnotation(Timeout::class.java)
            ?: return chain.proceed(chain.request())
        return chain.withConnectTimeout(timeout.timeOut, TimeUnit.MINUTES)
            .withReadTimeout(timeout.timeOut, TimeUnit.MINUTES)
            .withWriteTimeout(timeout.timeOut, TimeUnit.MINUTES)
            .proceed(chain.request())
    }
}
