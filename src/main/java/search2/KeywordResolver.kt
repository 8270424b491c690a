/*
 * Builds a search model from the user's key, falling back to the fetched hot keyword, and returns
 * it with that keyword.
 */
package search2

import com.syletro.core.model.Resource
import com.syletro.core.model.SearchModel

import app.account2.ResourceFetcher
import app.remote2.SearchViewModel

class KeywordResolver(private val repository: SearchViewModel): ResourceFetcher<Parameters, KeywordResult>() {

    override suspend fun doFetch(params: Parameters): Resource<KeywordResult> {
        val hotWord = repository.fetchHotKeyWord()
        if (hotWord != null) {
            // A null search key falls back to the hot keyword, so the checks below then pick
            // utmType 2 and its advert id.
            val supportText = params.searchKey?: hotWord.searchKeyword
            // These casts throw ClassCastException if either list holds a non-String element.
            val searchModel = SearchModel(params.eventTypeList.map { it as String },
                categoryTypeList = params.categoryList.map { it as String },
                keyword = supportText,
                // searching the hot keyword itself is marked as a staff recommendation
                utmType = if (supportText==hotWord.searchKeyword) 2 else 1,
                adId = if (supportText==hotWord.searchKeyword) hotWord.advertIdNumber else ""
            )
            return Resource.success(KeywordResult(hotWord.copy(searchKeyword = supportText), searchModel))
        }else {
            // Without a hot keyword the parameters are ignored and an error with empty message
            // returns.
            return Resource.error(null, "")
        }
    }
}
