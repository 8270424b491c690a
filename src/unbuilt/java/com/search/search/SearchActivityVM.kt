package com.search.search

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.RemoteConfigs
import app.datetime.AppPreferences
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import com.syletro.accountmanage.deleteaccount.FunctionObserver
import com.syletro.common.base.BaseVM
import com.syletro.core.model.SearchKeywordUtm
import coroutine.CoroutineJob
import coroutine.CoroutineLauncher
import search2.KeywordResolver
import search2.SearchEventsLoader
import search2.SearchLoadMore

class SearchActivityVM(
    application: Application,
    val searchRepository: AppPreferences,
    val historyRepository: SearchLoadMore,
    val suggestionRepository: SearchEventsLoader,
    val configRepository: KeywordResolver
) : BaseVM(application) {

    /**
     * Read once at construction, so later config changes are not seen by this instance.
     */
    val isFeatureEnabled: Boolean = RemoteConfigs.isMapEventEnabled()
    var searchState: CoroutineJob? = null

    var pageIndex = 0
    var pageSize = 0

    // 核心数据容器
    private val searchResultsLiveData by lazy { MutableLiveData<Any>() }
    private val suggestionsLiveData by lazy { MutableLiveData<Any>() }
    private val keywordLiveData by lazy { MutableLiveData<Any>() }
    private val tagsLiveData by lazy { MutableLiveData<Any>() }

    var history: List<Any> = ArrayList()

    var keyword = ""
    var lastKeyword = ""

    private val filterLiveData by lazy { MutableLiveData<Any>() }
    private val sourceLiveData by lazy { MutableLiveData<Any>() }

    // 获取过滤数据的LiveData
    fun getFilterLiveData(): MutableLiveData<Any> {
        return filterLiveData
    }

    // 数据转换方法
    fun buildSearchParams(): FilterModel {
        // Returns a new FilterModel on every call, so tags from earlier calls are never carried
        // over. The current keyword is used as the sort id.
        val sortType = FilterUnit(id = keyword, title = "Relevance")
        return FilterModel(
            sortType = sortType
        )
    }

    // 提供外部访问方法
    fun getResultsLiveData(): MutableLiveData<Any> {
        return searchResultsLiveData
    }

    fun getSuggestionsLiveData(): MutableLiveData<Any> {
        return suggestionsLiveData
    }

    /**
     * Each source gets its own handler index (0 source, 1 keyword, 2 filter) so
     * SearchResultHandler can tell which input changed.
     */
    fun createCombinedResult(): MediatorLiveData<Any> {
        return MediatorLiveData<Any>().apply {
            val sourceData = sourceLiveData
            addSource(sourceData, FunctionObserver(SearchResultHandler(this, this@SearchActivityVM, 0), 5))
            addSource(
                keywordLiveData,
                FunctionObserver(SearchResultHandler(this, this@SearchActivityVM, 1), 5)
            )
            addSource(
                getFilterLiveData(),
                FunctionObserver(SearchResultHandler(this, this@SearchActivityVM, 2), 5)
            )
        }
    }

    // 合并的 LiveData 实例
    val combinedResult: MediatorLiveData<Any> = createCombinedResult()

    // 启动搜索协程
    companion object {
        @JvmStatic
        fun launchSearch(
            self: SearchActivityVM,
            keyword: String,
            categories: List<Any> = emptyList(),
            locations: List<Any> = emptyList()
        ) {
            // Runs in viewModelScope, so the search is cancelled when this ViewModel is cleared.
            CoroutineLauncher.launch(
                self.viewModelScope,
                null,
                null,
                SearchTask(self, keyword, categories, locations, null),
                3
            )
        }

        @JvmStatic
        fun postSearchKeyword(self: SearchActivityVM, keyword: String) {
            // LiveData.setValue must be called on the main thread. This does not change the
            // keyword field.
            self.keywordLiveData.value = SearchKeywordUtm(keyword, 1, "")
        }
    }

    fun addFilterTag(categories:  Pair<String,String>) {
        val params = buildSearchParams()
        // A single tag goes into categoryTypes, while addFilterTags fills eventPlaceTypes.
        params.categoryTypes.add(FilterUnit(id = categories.first, title = categories.second))
        // The empty keyword is posted before the filter, so the combined observer sees the keyword
        // change first.
        postSearchKeyword(this,"")
        postResult(params,true)

    }
    fun addFilterTags(categories: ArrayList<Pair<String,String>>) {
        val params = buildSearchParams()
        for (category in categories) {
            params.eventPlaceTypes.add(FilterUnit(id = category.first, title = category.second))
        }
        postSearchKeyword(this, "")
        postResult(params,true)

    }
    fun postResult(params:FilterModel,boolean: Boolean){
        // Observers receive the flag and the params together as one Pair.
        filterLiveData.value = Pair(boolean, params)
    }
}
