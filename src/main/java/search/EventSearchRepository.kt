/*
 * Runs event searches through the ResourceFetcher contract. doFetch forwards the parameters to
 * searchEvents, which queries EventRepository by location, distance and date range and wraps the
 * outcome in a Resource.
 */
package search

import app.account2.ResourceFetcher
import app.remote2.EventRepository
import com.syletro.core.model.MapEvent
import com.syletro.core.model.Resource

class EventSearchRepository(
    private val service: EventRepository
) : ResourceFetcher<SearchParameters, List<MapEvent>>() {

    override suspend fun doFetch(p: SearchParameters): Resource<List<MapEvent>> {
        return searchEvents(p)
    }

    suspend fun searchEvents(p: SearchParameters): Resource<List<MapEvent>> {
        val pager = service.fetchEventsByLocation(
            latitude = p.latitude,
            longitude = p.longitude,
            distance = p.distance,
            startDate = p.startDate,
            endDate = p.endDate,
        )
        // A null result becomes an error with null data and an empty message; any non-null list,
        // even an empty one, counts as success.
        return pager?.let { Resource.success(pager) } ?: Resource.error(null, "")
    }

}
