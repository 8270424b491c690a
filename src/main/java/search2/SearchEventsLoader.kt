/*
 * Fetches the event list and wraps each item as a normal search event in a view object labelled
 * with the given keyword.
 */
package search2

import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventListVo
import com.syletro.core.model.SearchEventType

import app.account2.ResourceFetcher
import app.remote2.SearchViewModel

class SearchEventsLoader(private val repository: SearchViewModel): ResourceFetcher<String, SearchEventListVo>() {
    override suspend fun doFetch(keyword: String): Resource<SearchEventListVo> {
        // The keyword is not passed to this fetch; it only labels the result.
        val list = repository.fetchEventList()
        if (list!=null) {
            val utmSource = 3
            val utmCampaign = ""
            val searchText = keyword
            val utmType = false
            val searchItemList = list.items.map { event -> SearchEventType.NormalSearchEvent(event) }
            return Resource.success(SearchEventListVo(utmSource, utmCampaign, searchText, utmType, searchItemList))
        }else {
            // A null list yields an error with an empty message.
            return Resource.error(null, "")
        }
    }
}
