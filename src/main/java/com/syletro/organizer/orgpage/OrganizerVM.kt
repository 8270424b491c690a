package com.syletro.organizer.orgpage

import app.account.LoadEventCategoriesUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.OrgModel
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.model.Resource
import kotlinx.coroutines.launch
import app.organizer.OrgEventsLoader
import app.organizer.OrgFollowUpdater
import app.organizer.OrgInfoFetcher
import app.session2.SessionHeaders

class OrganizerVM(
    application: Application,
    val orgRepository: OrgFollowUpdater,
    val eventRepository: OrgEventsLoader,
    val profileRepository: OrgInfoFetcher,
    val pagingRepository: LoadEventCategoriesUseCase,
    val localStore: SessionHeaders
) : BaseVM(application) {
    val loadState by lazy { MutableLiveData<OrganizerInformation>() }
    val organizerData = MutableLiveData<Resource<List<OrgModel>>>()
    val followState = MutableLiveData<Boolean>()
    val messageState = MutableLiveData<Boolean>()
    var orgId: String? = null
    /**
     * The rows loaded so far; each load replaces them with every page fetched up to then.
     */
    val eventList = mutableListOf<OrgModel>()
    /**
     * Stays false until set elsewhere, and onLoadMore requests nothing while it is false.
     */
    var hasMore = false

    // Fetches the organizer's profile into loadState
    fun load(orgId: String) {
        // Each call starts its own coroutine, so results are posted in completion order; all are
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            FetchOrganizer(this@OrganizerVM, orgId)
        }
    }

    // Loads the next page of the organizer's events
    fun loadEvents() {
        viewModelScope.launch {
            LoadOrganizerPage(this@OrganizerVM)
        }
    }
}
