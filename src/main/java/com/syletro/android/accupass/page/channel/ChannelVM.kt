/*
 * Holds a channel's key, type and page state, plus two LiveData the fragment observes for loading
 * status and errors. Loads run in viewModelScope through loader classes that are given this view
 * model.
 */
package com.syletro.android.accupass.page.channel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.remote2.ChannelRepository
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Resource
import kotlinx.coroutines.launch

class ChannelVM(application: Application, val repository: ChannelRepository, val pageState: ChannelPageData) : BaseVM(application) {

    var channelKey = ""
    var channelType = 0

    val loadingStatus = MediatorLiveData<Resource<*>?>()

    val errorMessage = MediatorLiveData<Resource<*>?>()

    /** Loads the featured events after [eventId] of this channel in [city] (the list's next page). */
    fun toggleFollow(city: String, eventId: String) {
        // Each call launches a new load, and earlier ones are not cancelled.
        viewModelScope.launch { ChannelEventsLoader(this@ChannelVM, city, eventId).load() }
    }
}
