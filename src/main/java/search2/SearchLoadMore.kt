/*
 * Runs the model's search and appends the returned page to the events already held, returning the
 * merged list with the server total and an updated page index; a failed fetch or a merge holding
 * no normal events becomes an error.
 */
package search2

import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventListVo
import com.syletro.core.model.SearchEventType

import app.account2.ResourceFetcher
import app.remote2.SearchViewModel

class SearchLoadMore(private val repository: SearchViewModel): ResourceFetcher<SearchParameter, EventPageResult>() {

    override suspend fun doFetch(params: SearchParameter): Resource<EventPageResult> {
        val searchEventList = repository.searchEvents(params.model)
        if (searchEventList!=null) {
            val total = searchEventList.total
            // Copying means appending here leaves params.list unchanged.
            val oldData = params.list.toMutableList()
            val remoteList = searchEventList.items.map {
                    event ->SearchEventType.NormalSearchEvent(event)
            }
            oldData.addAll(remoteList)
            val count = oldData.count { item -> item is SearchEventType.NormalSearchEvent }
            // With no normal events after merging, e.g. an empty previous list and an empty page,
            // the FETCH_HIGHLIGHT error is returned.
            return if (count==0) {
                Resource.error(null, "FETCH_HIGHLIGHT")
            }else {
                val vo = SearchEventListVo(params.model.utmType, params.model.adId,params.model.keyword, true, oldData as List<SearchEventType.NormalSearchEvent>)
                var index = params.model.currentIndex
                val cu = oldData.count { item -> item is SearchEventType.NormalSearchEvent }
                // more pages remain while fewer events than the total are loaded
                if (cu < total) {
                    // Example: total 45 and 40 loaded moves index 2 to 3; with 45 loaded it stays
                    // 2.
                    index += 1
                }
                Resource.success(EventPageResult(total, index, vo))
            }
        }else {
            return Resource.error(null, "")
        }
    }

}
