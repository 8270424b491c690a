package com.syletro.organizer.orgpage

import app.account.LoadEventCategoriesUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch
import app.organizer.OrgEventsLoader
import app.organizer.OrgFollowUpdater
import app.organizer.OrgInfoFetcher
import app.session2.SessionHeaders

class OrganizerVM(
    application: Application,
    private val orgRepository: OrgFollowUpdater,
    private val eventRepository: OrgEventsLoader,
    private val profileRepository: OrgInfoFetcher,
    private val pagingRepository: LoadEventCategoriesUseCase,
    private val localStore: SessionHeaders
) : BaseVM(application) {
    val loadState by lazy { MutableLiveData<ResultWrapper<OrganizerData>>() }
    val organizerData = MutableLiveData<Result<OrgHeaderDataItem>>()
    val followState = MutableLiveData<Result<OrgIsFollow>>()
    val messageState = MutableLiveData<Result<String>>()
    var orgId: String? = null
    /**
     * Its size is the paging offset: with 20 items held, the next request passes 20.
     */
    val eventList = mutableListOf<ListItemData>()
    /**
     * Stays false until set elsewhere, and onLoadMore requests nothing while it is false.
     */
    var hasMore = false

    // Fetches the organizer's profile into loadState
    fun load(orgId: String) {
        // Each call starts its own coroutine, so results are posted in completion order; all are
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            loadState.value = profileRepository.fetch(orgId)
        }
    }

    // Loads the next page of the organizer's events
    fun loadEvents() {
        viewModelScope.launch {
            organizerData.value = eventRepository.load(orgId.orEmpty(), eventList.size)
        }
    }
}
