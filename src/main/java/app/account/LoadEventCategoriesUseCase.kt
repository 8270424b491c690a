/*
 * Fetches event categories and stores the result in the shared SessionHeaders pendingList, then
 * reports success.
 */
package app.account

import app.account2.SafeResourceFetcher
import app.remote2.EventCategoryRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Resource

class LoadEventCategoriesUseCase(private val service: EventCategoryRepository,private val eventRepository:SessionHeaders): SafeResourceFetcher<Boolean>() {
    override suspend fun doFetch(): Resource<Boolean> {
        val eventCategoryResponse = service.fetchEventCategories();
        return if (eventCategoryResponse != null) {
            // This assignment replaces the stored list rather than merging into it. A null
            // response leaves the earlier value as it was.
            eventRepository.pendingList = eventCategoryResponse.dataList
            Resource.Success(true)
        } else {
            Resource.error(null, "");
        }
    }
}
