/*
 * Invokes PostUserChannelLambda with the service API on the service's dispatcher. On a reply, it
 * copies the returned channel list and city key into session headers, the ChosenRegion holder and
 * stored preferences.
 */
package app.account

import app.account2.SafeResourceFetcher
import app.datetime.AppPreferences
import app.remote2.PostUserChannelLambda
import app.remote2.EventCategoryRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Resource
import coroutine.CoroutineLauncher

class ChannelUpdater(
    private val service: EventCategoryRepository,
    private val appCache: AppPreferences,
    private val sessionState: SessionHeaders
) : SafeResourceFetcher<Nothing?>() {
    override suspend fun doFetch(): Resource<Nothing?> =
        when (val response = CoroutineLauncher.withContext(service.dispatcher) { PostUserChannelLambda(service.api)() }) {
            null -> Resource.error(null, "")
            else -> {
                sessionState.completedList = response.channelList
                app.session.ChosenRegion.city = response.cityKey
                // The city key goes both to the in-memory ChosenRegion and to preferences under
                // APP_CHOOSE_REGION.
                appCache.prefStore.putString("APP_CHOOSE_REGION", response.cityKey)
                Resource.success(null)
            }
        }
}
