/*
 * Builds the network stack in two Koin modules. clientModule defines the base URLs and one
 * OkHttpClient. apiModule builds a Retrofit service on that client for each of two base URLs.
 * apiModule's get() calls resolve ApiUrls and OkHttpClient from clientModule, so both modules must
 * be loaded together.
 */
package network

import app.api.ApiInterceptor
import app.api.ApiUrls
import app.api.RetryInterceptor
import app.api.SyletroApi
import app.api.TrackingApi
import app.di4.SessionHeaderInterceptor
import app.session2.SessionHeaders
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Koin definitions of the HTTP clients and APIs that App starts. One OkHttpClient carries the
 * session headers for Retrofit (SyletroApi, TrackingApi) and for the raw calls of app/remote3.
 */
object NetworkModules {
    @JvmField
    val apiModule: Module = module {
        // Each service gets its own Retrofit instance and Gson converter; only the base URL and
        // the interface differ.
        single {
            Retrofit.Builder().baseUrl(get<ApiUrls>().appBaseUrl).client(get())
                .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(SyletroApi::class.java)
        }
        single {
            Retrofit.Builder().baseUrl(get<ApiUrls>().trackingBaseUrl).client(get())
                .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(TrackingApi::class.java)
        }
    }

    @JvmField
    val clientModule: Module = module {
        single {
            ApiUrls().apply {
                appBaseUrl = "https://mapp.eventapp.example/"
                apiBaseUrl = "https://api.eventapp.example/v3/"
                trackingBaseUrl = "https://ut.eventapp.example/"
            }
        }
        // Interceptors run in the order they are added: logging first (level NONE, so it writes
        // nothing), then the session headers, then ApiInterceptor. OkHttp calls the authenticator
        // only when a response asks for authentication, such as a 401.
        single {
            val unit = TimeUnit.SECONDS
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                .addInterceptor(SessionHeaderInterceptor(get<SessionHeaders>(), 0))
                .authenticator(RetryInterceptor(0))
                .addInterceptor(ApiInterceptor())
                .connectTimeout(60L, unit).readTimeout(60L, unit).writeTimeout(60L, unit)
                .build()
        }
    }
}
