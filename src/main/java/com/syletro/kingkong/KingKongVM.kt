/*
 * Keeps the paging, sort, filter and cache settings that the activity fills in before the first
 * load, and exposes the load state plus banner and data flags as LiveData.
 */
package com.syletro.kingkong

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.LoadEventCategoriesUseCase
import app.remote2.RankingRepository
import app.session2.SessionHeaders
import com.syletro.common.base.BaseVM
import com.syletro.core.model.GridItem
import com.syletro.core.model.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KingKongVM(
    application: Application,
    val repository: RankingRepository,
    val dataSource: SessionHeaders,
    val dataUseCase: LoadEventCategoriesUseCase
) : BaseVM(application) {
    /**
     * Handle of the latest load started by loadData.
     */
    var loadJob: Job? = null
    var hasMore = false
    var pageIndex = 1
    var sortType = 1
    var filterType = 1
    var lastPage = -1
    var label = ""
    var items: ArrayList<String> = ArrayList()
    val filters: ArrayList<Any> = ArrayList()
    var pendingItems: ArrayList<String> = ArrayList()
    var pageSize: Int = 0
    val state = MutableLiveData<Resource<Any?>>()
    val dataLiveData = MutableLiveData<Boolean>()
    var cacheKey = ""
    lateinit var gridItem : GridItem
    val itemCache = OnlineFirstComparator(4)
    val bannerLiveData = MutableLiveData<Boolean>()

    /**
     * Does nothing while the base class's initialized flag is set. Otherwise it sets the flag,
     * publishes Loading(null) synchronously and starts loadGridEventsCoroutine in viewModelScope,
     * so the work is cancelled with the view model.
     */
    fun loadData(isRefresh: Boolean) {
        if (initialized) return
        initialized = true
        state.value = Resource.Loading(null)
        loadJob = viewModelScope.launch {
            loadGridEventsCoroutine(isRefresh)
        }
    }
}
