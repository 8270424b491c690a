/*
 * Fetches channels through ChannelUpdater in a coroutine and posts the result to channelLiveData,
 * which the channel tab screen observes.
 */
package com.syletro.android.accupass.page.channel

import app.account.ChannelUpdater
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch

class FeatureVM(
    application: Application,
    val channelUpdater: ChannelUpdater
) : BaseVM(application) {

    val channelLiveData = MutableLiveData<Any>()

    fun requestChannels() {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main dispatcher.
            channelLiveData.value = channelUpdater.fetchResource()
        }
    }
}
