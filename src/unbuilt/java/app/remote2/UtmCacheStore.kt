package app.remote2

import android.app.Application
import app.api.TrackingApi
import app.base.ValueWrapper
import app.coroutines.CoroutineLauncher
import coroutines.CoroutineContextHolder
import app.session2.SessionHeaders
import app.signing.RequestSigner

class UtmCacheStore(
    application: Application,
    val session: SessionHeaders,
    signer: RequestSigner,
    val utmService: TrackingApi,
    val dispatcher: CoroutineContextHolder,
) : ValueWrapper(application, 8) {

    val pending = ArrayList<Any?>()

    suspend fun runCacheTask(enabled: Boolean, map: HashMap<*, *>) {
        // Passes this store to UtmCacheTask, which runs on the dispatcher this store holds.
        CoroutineLauncher.runOn(dispatcher, UtmCacheTask(enabled, this, map))
    }
}
