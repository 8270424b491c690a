package com.syletro.android.accupass.page.member

import app.account.UserSimpleInfoFetcher
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import app.datetime.AppPreferences
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import app.session2.SessionHeaders

class MemberVM(
    application: Application,
    val loginRepo: SessionHeaders,
    val userPrefs: AppPreferences,
    val historyDao: HistoryEventDao,
    val settingsRepo: UserSimpleInfoFetcher
) : BaseVM(application) {

    val lazyDefaults = lazy { listOf<Any>() }

    val lazyLoginState = lazy { MutableLiveData<UserInfo>() }
    val historyLiveData = MutableLiveData<List<EventRecord>>()
    val loginLiveData = lazy { MutableLiveData(false) }

    /**
     * Starts false, then posts whether a web token exists; postValue delivers later, so observers
     * may see false first.
     */
    init {
        loginLiveData.value.postValue(loginRepo.hasWebToken())
    }

    fun getUserInfo(): UserInfo {
        // When logged out, this returns empty strings and false without reading preferences.
        return if (loginRepo.hasWebToken()) {
            // With no stored photo, the default avatar URL is used.
            UserInfo(
                userPrefs.getUserName(),
                userPrefs.getUserEmail(),
                (userPrefs.prefsHolder.prefs as SharedPreferences)
                    .getString("APP_USER_PHOTO", "https://img.example/default/user/avator1_P100x100.jpg"),
                true
            )
        } else UserInfo("", "", "", false)
    }
}
