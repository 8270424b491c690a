/*
 * Holds the info tab's state: the event id and key that EventInfoLoader reads at the start of each
 * load, and the LiveData that InfoFragment observes.
 */
package com.syletro.online.info

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.SingleLiveEvent
import com.syletro.common.base.BaseVM
import com.syletro.core.model.OnLineRoomPageVO
import app.remote3.OnlineRoomRepository

class InfoVM(
    application: Application,
    val repository: OnlineRoomRepository
) : BaseVM(application) {
    /**
     * Both start empty until a caller sets them.
     */
    var eventIdNumber: String = ""
    var eventKey: String = ""
    val eventData = MutableLiveData<OnLineRoomPageVO>()
    /**
     * Typed Any, so observers either check for null or cast.
     */
    val announcements = MutableLiveData<Any>()
    val eventInfoList = MutableLiveData<Any>()
    /** Set when the hub revokes the announcement (StatusObserver); the info tab hides it. */
    val announcementRevoked = SingleLiveEvent<Boolean>()
    val messageEvent = SingleLiveEvent<Any>()


}
