package com.syletro.android.accupass.page.channel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import app.remote2.ChannelRepository
import com.syletro.common.base.BaseVM

class ChannelVM(application: Application, val repository: ChannelRepository, val pageState: ChannelPageData) : BaseVM(application) {

    var channelKey = ""
    var channelType = 0

    /**
     * Both start with no value, so observers may see a null status or message.
     */
    val loadingStatus = MediatorLiveData<Status?>()

    val errorMessage = MediatorLiveData<String?>()

}
