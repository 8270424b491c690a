/*
 * Maps an integer kind to one of many small function bodies, so a single two-argument function
 * type can stand in for dependency definitions, coroutine-context fold steps and serializer
 * lookups. Most kinds cast the first argument to a Koin Scope, pull each dependency out of it by
 * class and construct one object from them. Kinds 7, 8, 9 and 14 treat the first argument as a
 * running accumulator and the second as a context element, the shape a fold over a
 * CoroutineContext expects. Several branches depend on each other's products: the HTTP client of
 * kind 22 feeds the API clients of kinds 23 and 24, which read base URLs from the ApiUrls of kind
 * 25. Every kind outside 0 to 28 falls to the RequestSigner branch.
 */
package app.di2

import android.app.Application
import android.content.SharedPreferences
import app.account.EventCacheUseCase
import app.account.FollowEventUseCase
import app.account.LastOrderUseCase
import app.account.LoadEventCategoriesUseCase
import app.account.PasswordChecker
import app.account.SimpleResponseUseCase
import app.analytics.AccountSettings
import app.analytics.CurrencyFormatter
import app.analytics.RemoteConfigs
import app.api.SyletroApi
import app.api.ApiInterceptor
import app.api.ApiUrls
import app.api.RetryInterceptor
import app.api.TrackingApi
import app.datetime.AppPreferences
import app.datetime.EventTracker
import app.datetime.ImageCompressor
import app.di4.SessionHeaderInterceptor
import app.event.filter.LocaleContextWrapper
import app.localdata.room.HistoryEventDao
import app.remote2.UserSimpleDataClient
import app.remote2.UtmCacheStore
import app.session2.SessionHeaders
import app.tracking.RequestSigner
import builtins.ClassifierMapper
import com.syletro.event.EventVM
import com.syletro.eventhistory.EventHistoryVM
import com.syletro.eventmap.MapVM
import com.google.firebase.messaging.u_2
import com.google.gson.Gson
import com.search.search.SearchActivityVM
import com.search.search.filter.FilterVM
import com.search.search.keyword.SearchKeyWordVM
import converter.JsonConverterFactory
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ThreadState
import modules.ModuleDefaults
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope
import search.EventSearchRepository
import search2.KeywordResolver
import search2.SearchEventsLoader
import search2.SearchLoadMore
import serialization.ClassifierGetter
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/** Merged function bodies selected by [kind]: Koin definitions, coroutine-context folds and serializer-cache lookups. */
class ModuleFactory(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The meaning of p0 and p1 depends entirely on kind, and each branch casts them without
     * checking, so passing arguments of the wrong type for a kind throws ClassCastException rather
     * than returning null.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p0 as Scope
                val appPreferences = scope.b(null, AppPreferences::class, null) as AppPreferences
                LocaleContextWrapper(appPreferences)
            }
            1 -> {
                AccountSettings()
            }
            2 -> {
                RemoteConfigs()
            }
            3 -> {
                CurrencyFormatter()
            }
            4 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                AppPreferences(application)
            }
            5 -> {
                EventTracker()
            }
            6 -> {
                val scope = p0 as Scope
                val eventTracker = scope.b(null, EventTracker::class, null) as EventTracker
                ImageCompressor(eventTracker)
            }
            7 -> {
                // Counts thread context elements; a zero count yields the element itself
                val element = p1 as CoroutineContext.Element
                // The accumulator starts as the incoming value, so an element that is not a
                // ThreadContextElement leaves the running result untouched.
                var result = p0
                if (element is ThreadContextElement<*>) {
                    val count = p0 as? Int
                    val inCount = count ?: 1
                    // Folding from 0 over three thread context elements: the first turns 0 into
                    // that element, the second finds a non-Int accumulator, takes 1 and returns 2,
                    // and the third returns 3. So a lone element comes back as itself and two or
                    // more come back as a count.
                    result = if (inCount == 0) element else inCount + 1
                }
                result
            }
            8 -> {
                val found = p0 as ThreadContextElement<*>?
                val element = p1 as CoroutineContext.Element
                // Once an element has been found it is carried through every later step unchanged,
                // so the fold yields the first ThreadContextElement in the context, or null if
                // there is none.
                found ?: if (element is ThreadContextElement<*>) element else null
            }
            9 -> {
                // Stores the previous thread state of each element in the next free slot
                val state = p0 as ThreadState
                val element = p1 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val contextElement = element as ThreadContextElement<Any?>
                    // updateThreadContext installs this element's value on the current thread and
                    // returns the previous value, which is what must be saved here for restoring
                    // later.
                    val value = contextElement.updateThreadContext(state.context)
                    // Values and elements are written at the same index, so position n in both
                    // arrays always refers to the same element; both arrays must have room for
                    // every ThreadContextElement in the context, otherwise the write throws an
                    // index exception.
                    val index = state.i
                    state.values[index] = value
                    state.i = 1 + index
                    state.elements[index] = contextElement
                }
                state
            }
            10 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val utmCacheStore = scope.b(null, UtmCacheStore::class, null) as UtmCacheStore
                val passwordChecker = scope.b(null, PasswordChecker::class, null) as PasswordChecker
                val loadEventCategoriesUseCase = scope.b(null, LoadEventCategoriesUseCase::class, null) as LoadEventCategoriesUseCase
                val sessionHeaders = scope.b(null, SessionHeaders::class, null) as SessionHeaders
                val followEventUseCase = scope.b(null, FollowEventUseCase::class, null) as FollowEventUseCase
                val simpleResponseUseCase = scope.b(null, SimpleResponseUseCase::class, null) as SimpleResponseUseCase
                val eventCacheUseCase = scope.b(null, EventCacheUseCase::class, null) as EventCacheUseCase
                val lastOrderUseCase = scope.b(null, LastOrderUseCase::class, null) as LastOrderUseCase
                EventVM(application, utmCacheStore, passwordChecker, loadEventCategoriesUseCase, sessionHeaders, followEventUseCase, simpleResponseUseCase, eventCacheUseCase, lastOrderUseCase)
            }
            11 -> {
                // Passes the string and element straight through; the result is whatever that call
                // returns.
                CombinedContext.a(p0 as String, p1 as CoroutineContext.Element)
            }
            12 -> {
                CoroutineContext.DefaultImpls.a(p0 as CoroutineContext, p1 as CoroutineContext.Element)
            }
            13 -> {
                // Plain equality on the two arguments, so two nulls compare equal.
                p0 == p1
            }
            14 -> {
                // The accumulator may be null here, and the cast to Int? accepts that.
                SafeCollector.c(p0 as Int?, p1 as CoroutineContext.Element)
            }
            15 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val historyEventDao = scope.b(null, HistoryEventDao::class, null) as HistoryEventDao
                EventHistoryVM(application, historyEventDao)
            }
            16 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val eventSearchRepository = scope.b(null, EventSearchRepository::class, null) as EventSearchRepository
                val eventCacheUseCase = scope.b(null, EventCacheUseCase::class, null) as EventCacheUseCase
                MapVM(application, eventSearchRepository, eventCacheUseCase)
            }
            17 -> {
                val kClass = p0 as KClass<*>
                val types = p1 as List<*>
                // ClassifierGetter is built with the type list and 0; kind 18 makes the same
                // lookup but builds it with 1, which is the only difference between the two
                // lookups.
                org.slf4j.helpers.d.k(kClass, org.slf4j.helpers.d.q(ModuleDefaults.module, types, true), ClassifierGetter(types, 0))
            }
            18 -> {
                val kClass = p0 as KClass<*>
                val types = p1 as List<*>
                val serializer = org.slf4j.helpers.d.k(kClass, org.slf4j.helpers.d.q(ModuleDefaults.module, types, true), ClassifierGetter(types, 1))
                // A null lookup result is returned as null, and only a non-null serializer is
                // wrapped by ClassifierMapper.toNullable.
                if (serializer != null) ClassifierMapper.toNullable(serializer) else null
            }
            19 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val appPreferences = scope.b(null, AppPreferences::class, null) as AppPreferences
                val searchLoadMore = scope.b(null, SearchLoadMore::class, null) as SearchLoadMore
                val searchEventsLoader = scope.b(null, SearchEventsLoader::class, null) as SearchEventsLoader
                val keywordResolver = scope.b(null, KeywordResolver::class, null) as KeywordResolver
                // Resolved but not passed on
                scope.b(null, RemoteConfigs::class, null) as RemoteConfigs
                SearchActivityVM(application, appPreferences, searchLoadMore, searchEventsLoader, keywordResolver)
            }
            20 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val appPreferences = scope.b(null, AppPreferences::class, null) as AppPreferences
                SearchKeyWordVM(application, appPreferences)
            }
            21 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val sessionHeaders = scope.b(null, SessionHeaders::class, null) as SessionHeaders
                val loadEventCategoriesUseCase = scope.b(null, LoadEventCategoriesUseCase::class, null) as LoadEventCategoriesUseCase
                FilterVM(application, sessionHeaders, loadEventCategoriesUseCase)
            }
            22 -> {
                val scope = p0 as Scope
                val appPreferences = scope.b(null, AppPreferences::class, null) as AppPreferences
                val sessionHeaders = scope.b(null, SessionHeaders::class, null) as SessionHeaders
                // Tokens come from the holder when present, else from the default preferences
                val webHolder = appPreferences.preferencesHolder
                // authToken starts as an empty string, so if the holder returns null for the
                // stored auth token the empty string is what reaches SessionHeaders.
                var authToken: String? = ""
                val webToken: String?
                if (webHolder != null) {
                    // In the holder branch a null result is coerced to an empty string, while the
                    // default-preferences branch assigns getString's result as is.
                    webToken = webHolder.preferences.getString("APP_WEB_TOKEN", "") ?: ""
                } else {
                    webToken = (appPreferences.defaultPreferences.value as SharedPreferences).getString("APP_WEB_TOKEN", "")
                }
                // Both tokens are read once, when this branch runs, and written into the shared
                // SessionHeaders before the client is built.
                sessionHeaders.webToken = webToken
                val authHolder = appPreferences.preferencesHolder
                if (authHolder != null) {
                    val storedToken = authHolder.preferences.getString("APP_AUTH_TOKEN", "")
                    if (storedToken != null) {
                        authToken = storedToken
                    }
                } else {
                    authToken = (appPreferences.defaultPreferences.value as SharedPreferences).getString("APP_AUTH_TOKEN", "")
                }
                sessionHeaders.authToken = authToken
                val loggingInterceptor = HttpLoggingInterceptor()
                // With level NONE the logging interceptor stays in the chain but logs nothing.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                val builder = OkHttpClient.Builder()
                // OkHttp runs application interceptors in the order they are added: logging first,
                // then the session header interceptor, then ApiInterceptor.
                builder.addInterceptor(loggingInterceptor)
                builder.addInterceptor(SessionHeaderInterceptor(sessionHeaders, 0))
                // OkHttp consults the authenticator when a response comes back 401, separately
                // from the interceptor chain above.
                builder.authenticator(RetryInterceptor(0))
                builder.addInterceptor(ApiInterceptor())
                val unit = TimeUnit.SECONDS
                // Connect, read and write each get a 60-second limit.
                builder.connectTimeout(60L, unit)
                builder.readTimeout(60L, unit)
                builder.writeTimeout(60L, unit)
                builder.build()
            }
            23 -> {
                val scope = p0 as Scope
                val client = scope.b(null, OkHttpClient::class, null) as OkHttpClient
                val apiUrls = scope.b(null, ApiUrls::class, null) as ApiUrls
                val retrofitBuilder = u_2(8)
                // Kinds 23 and 24 are identical except for the base URL taken from ApiUrls and the
                // interface class the finished builder is asked for.
                retrofitBuilder.e(apiUrls.appBaseUrl)
                retrofitBuilder.a = client
                // Each call makes a new Gson and converter factory, so the two API clients share
                // no converter instance.
                val gson = Gson()
                val converterFactory = JsonConverterFactory(gson)
                @Suppress("UNCHECKED_CAST")
                (retrofitBuilder.d_3 as ArrayList<Any?>).add(converterFactory)
                // The object built for SyletroApi::class.java is cast to SyletroApi before it is
                // returned.
                retrofitBuilder.f().k(SyletroApi::class.java) as SyletroApi
            }
            24 -> {
                val scope = p0 as Scope
                val client = scope.b(null, OkHttpClient::class, null) as OkHttpClient
                val apiUrls = scope.b(null, ApiUrls::class, null) as ApiUrls
                val retrofitBuilder = u_2(8)
                retrofitBuilder.e(apiUrls.trackingBaseUrl)
                retrofitBuilder.a = client
                val gson = Gson()
                val converterFactory = JsonConverterFactory(gson)
                @Suppress("UNCHECKED_CAST")
                (retrofitBuilder.d_3 as ArrayList<Any?>).add(converterFactory)
                retrofitBuilder.f().k(TrackingApi::class.java) as TrackingApi
            }
            25 -> {
                val scope = p0 as Scope
                // Resolved but not used
                scope.b(null, AppPreferences::class, null) as AppPreferences
                // Each call builds a new ApiUrls with fixed base URLs; in this file only
                // appBaseUrl (kind 23) and trackingBaseUrl (kind 24) are read.
                ApiUrls().apply {
                    appBaseUrl = "https://mapp.eventapp.example/"
                    apiBaseUrl = "https://api.eventapp.example/v3/"
                    trackingBaseUrl = "https://ut.eventapp.example/"
                }
            }
            26 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val appPreferences = scope.b(null, AppPreferences::class, null) as AppPreferences
                // This SessionHeaders is the object that kind 22 fills with the web and auth
                // tokens.
                SessionHeaders(application, appPreferences)
            }
            27 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val syletroApi = scope.b(null, SyletroApi::class, null) as SyletroApi
                UserSimpleDataClient(application, syletroApi)
            }
            28 -> {
                val scope = p0 as Scope
                val application = scope.b(null, Application::class, null) as Application
                val sessionHeaders = scope.b(null, SessionHeaders::class, null) as SessionHeaders
                val requestSigner = scope.b(null, RequestSigner::class, null) as RequestSigner
                val trackingApi = scope.b(null, TrackingApi::class, null) as TrackingApi
                // The dispatcher is fixed to Dispatchers.IO rather than taken from the scope.
                UtmCacheStore(application, sessionHeaders, requestSigner, trackingApi, Dispatchers.IO)
            }
            else -> {
                // Any kind not matched above, including negative values and values above 28, lands
                // here and gets a new RequestSigner with no dependencies.
                RequestSigner()
            }
        }
    }
}
