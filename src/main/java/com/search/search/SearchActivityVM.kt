/*
 * Holds the search screen's LiveData for hot keywords, suggestions, the current keyword and the
 * filter, and merges the source, keyword and filter streams into combinedResult through three
 * SearchResultHandler instances. Hot keyword loading runs FetchHotKeyWord through
 * CoroutineLauncher inside viewModelScope, so it is tied to this VM's lifetime. Filter actions
 * build a fresh FilterModel from the keyword field, post an empty keyword, then publish the model
 * with a true flag to the filter LiveData.
 */
package com.search.search

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.RemoteConfigs
import app.datetime.AppPreferences
import app.event.filter.FilterModel
import app.event.filter.FilterUnit
import com.syletro.common.base.BaseVM
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.Resource
import com.syletro.core.model.SearchEventListVo
import com.syletro.core.model.SearchEventType
import com.syletro.core.model.SearchKeywordUtm
import com.syletro.core.model.SearchModel
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Job
import search2.KeywordResolver
import search2.SearchEventsLoader
import search2.SearchLoadMore

class SearchActivityVM(
    application: Application,
    val searchRecordStore: AppPreferences,
    val searchRepository: SearchLoadMore,
    val searchSuggestionRepository: SearchEventsLoader,
    val configRepository: KeywordResolver
) : BaseVM(application) {

    /**
     * Read once when the VM is built, so this instance never sees later remote config changes.
     */
    val isFeatureEnabled: Boolean = RemoteConfigs.isMapEventEnabled()
    var searchState: Job? = null

    var pageIndex = 0
    var pageSize = 0
    var totalCount = 0

    // 核心数据容器
    val resultsLiveData by lazy { MutableLiveData<Resource<HotKeyWord>>() }
    val suggestionsLiveData by lazy { MutableLiveData<Resource<SearchEventListVo>>() }
    /**
     * Exposed as the Lazy holder itself rather than a delegate, so callers reach the LiveData
     * through .value, as postSearchKeyword does with value.value.
     */
    @JvmField
    val keywordLiveData = lazy { MutableLiveData<SearchKeywordUtm>() }
    val tagsLiveData = lazy { MutableLiveData<Int>() }

    var history: MutableList<SearchEventType> = ArrayList()

    @JvmField
    var keyword = ""
    var lastKeyword = ""

    /**
     * Renaming the generated getter avoids a JVM signature clash with the explicit
     * getFilterLiveData function below.
     */
    @get:JvmName("filterLiveDataHolder")
    private val filterLiveData by lazy { MutableLiveData<Pair<Boolean, FilterModel>>() }
    val sourceLiveData by lazy { MutableLiveData<SearchModel>() }

    // 获取过滤数据的LiveData
    fun getFilterLiveData(): MutableLiveData<Pair<Boolean, FilterModel>> {
        return filterLiveData
    }

    // 数据转换方法
    fun buildSearchParams(): FilterModel {
        // The keyword field becomes the sort unit's name, and each call returns a new FilterModel,
        // so nothing carries over from earlier queries.
        val sortType = FilterUnit(name = keyword, key = "Relevance")
        return FilterModel(
            sortBy = sortType
        )
    }

    // 提供外部访问方法
    fun getResultLiveData(): MutableLiveData<Resource<HotKeyWord>> {
        return resultsLiveData
    }

    fun getHotKeyWord(): MutableLiveData<Resource<HotKeyWord>> = resultsLiveData

    fun getSuggestionLiveData(): MutableLiveData<Resource<SearchEventListVo>> {
        return suggestionsLiveData
    }

    /**
     * Runs from the combinedResult initializer during construction, so every property read here
     * must be declared above that initializer. Each source gets its own handler, built with index
     * 0, 1 or 2.
     */
    fun createCombinedResult(): MediatorLiveData<SearchModel> {
        return MediatorLiveData<SearchModel>().apply {
            val sourceData = sourceLiveData
            addSource(sourceData, SearchResultHandler(this, this@SearchActivityVM, 0))
            addSource(
                keywordLiveData.value,
                SearchResultHandler(this, this@SearchActivityVM, 1)
            )
            addSource(
                getFilterLiveData(),
                SearchResultHandler(this, this@SearchActivityVM, 2)
            )
        }
    }

    // 合并的 LiveData 实例
    val combinedResult: MediatorLiveData<SearchModel> = createCombinedResult()

    // 启动搜索协程
    companion object {
        @JvmStatic
        fun launchSearch(
            self: SearchActivityVM,
            keyword: String?,
            categories: List<String> = emptyList(),
            locations: List<String> = emptyList()
        ) {
            CoroutineLauncher.launch(
                self.viewModelScope,
                null,
                null,
                { FetchHotKeyWord(self, keyword, categories, locations)() },
                3
            )
        }

        @JvmStatic
        fun postSearchKeyword(self: SearchActivityVM, keyword: String) {
            // Assigns with setValue, so it must run on the main thread; it changes only the
            // LiveData, and the keyword field keeps its value.
            self.keywordLiveData.value.value = SearchKeywordUtm(keyword, 1, "")
        }
    }

    fun addFilterTag(categories:  Pair<String,String>) {
        val params = buildSearchParams()
        // Starting from buildSearchParams means the posted model replaces any earlier tag instead
        // of adding to it; addFilterTags puts its tags in eventPlaceType instead.
        params.categoryTypeList.add(FilterUnit(name = categories.first, key = categories.second))
        // The empty keyword is posted before the filter, so combinedResult's keyword source fires
        // first.
        postSearchKeyword(this,"")
        postResult(params,true)

    }
    fun addFilterTags(categories: ArrayList<Pair<String,String>>) {
        val params = buildSearchParams()
        for (category in categories) {
            params.eventPlaceType.add(FilterUnit(name = category.first, key = category.second))
        }
        postSearchKeyword(this, "")
        postResult(params,true)

    }
    /**
     * Arguments pass by position, so filterTypes arrives as the companion's locations parameter.
     */
    fun launchSearch(keyword: String?, categoryTypes: List<String> = emptyList(), filterTypes: List<String> = emptyList()) =
        launchSearch(this, keyword, categoryTypes, filterTypes)

    fun setSearchKeyword(keyword: String) = postSearchKeyword(this, keyword)

    /**
     * Falls back to a new model from the keyword field when no filter has been posted yet.
     */
    fun currentQuery(): FilterModel = filterLiveData.value?.second ?: buildSearchParams()

    fun postResult(params:FilterModel,boolean: Boolean){
        filterLiveData.value = Pair(boolean, params)
    }
}
