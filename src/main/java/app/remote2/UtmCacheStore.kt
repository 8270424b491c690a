package app.remote2

import android.app.Application
import app.api.TrackingApi
import app.base.ValueWrapper
import coroutine.CoroutineLauncher
import coroutines.CoroutineContextHolder
import app.session2.SessionHeaders
import app.crypto.RequestSigner

class UtmCacheStore(
    application: Application,
    val session: SessionHeaders,
    signer: RequestSigner,
    val utmService: TrackingApi,
    val dispatcher: CoroutineContextHolder,
) : ValueWrapper(application, 8) {

    val pending = ArrayList<Any?>()

    /** The UTM text of the list a page was opened from, by that list's cache key. */
    val utmValues = HashMap<String, String>()

    fun setUtmCacheValue(key: String, value: String) {
        utmValues[key] = value
    }

    suspend fun runCacheTask(enabled: Boolean, map: HashMap<String, Any?>?) {
        // Passes this store to ActionSetUploadLambda, which runs on the dispatcher this store holds.
        CoroutineLauncher.runOn(dispatcher) { ActionSetUploadLambda(enabled, this@UtmCacheStore, map)() }
    }

    /** Asks the tracking service for a UT token for the session. */
    suspend fun fetchToken() = CoroutineLauncher.runOn(dispatcher) { UtTokenFetchLambda(this@UtmCacheStore)() }

    /** Reports a push message with this log id as received (status 1). */
    suspend fun pushLogId(pushLogId: String) =
        CoroutineLauncher.runOn(dispatcher) { RecipientStatusUpdateLambda(pushLogId, 1, this@UtmCacheStore)() }

    /** Sends the page's UTM parameters for this event and keeps the token the service returns. */
    suspend fun update(utm: String, eventId: String) =
        CoroutineLauncher.runOn(dispatcher) { UpdateUtmCacheLambda(this@UtmCacheStore, eventId, utm)() }
}
