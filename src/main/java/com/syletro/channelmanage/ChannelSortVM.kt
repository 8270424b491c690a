/*
 * Screen-scoped ViewModel that exposes the session repository, the channel updater and three
 * lazily created LiveData flags, which the sort screen observes with codes 6, 7 and 0.
 */
package com.syletro.channelmanage

import app.account.ChannelUpdater
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import app.session2.SessionHeaders

class ChannelSortVM(
    mContext: Application,
    val repository: SessionHeaders,
    val dataSource: ChannelUpdater
) : BaseVM(mContext) {
    val channelsLiveData by lazy {
        MutableLiveData<Boolean?>()
    }
    val loadingLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    val errorLiveData by lazy {
        MutableLiveData<Boolean>()
    }

}
