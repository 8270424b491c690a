/*
 * Holds login state, user info and browsing history as LiveData. Login state is posted once at
 * construction, based on whether the session holds a web token. User info is either built from
 * stored preferences or fetched in the background, and history is loaded from Room through the
 * loadHistoryLiveData extension.
 */
package com.syletro.android.accupass.page.member

import app.account.UserSimpleInfoFetcher
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import app.datetime.AppPreferences
import app.localdata.room.EventRecord
import app.localdata.room.HistoryEventDao
import app.session2.SessionHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemberVM(
    application: Application,
    val loginRepo: SessionHeaders,
    val userPrefs: AppPreferences,
    val historyDao: HistoryEventDao,
    val settingsRepo: UserSimpleInfoFetcher
) : BaseVM(application) {

    val lazyDefaults = lazy { listOf<Any>() }

    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    val historyLiveData = MutableLiveData<List<EventRecord>>()
    val loginLiveData by lazy { MutableLiveData(false) }
    val loginMethodLiveData = MutableLiveData<LoginMethod>()

    init {
        loginLiveData.postValue(loginRepo.hasWebToken())
    }

    /**
     * User info is built from preferences only when a web token exists; otherwise it has empty
     * strings and the flag false, and a missing photo key falls back to the default avatar URL.
     */
    fun getUserInfo(): UserInfo {
        return if (loginRepo.hasWebToken()) {
            UserInfo(
                userPrefs.getUserName(),
                userPrefs.getUserEmail(),
                (userPrefs.prefStore.preferences as SharedPreferences)
                    .getString("APP_USER_PHOTO", "https://img.example/default/user/avator1_P100x100.jpg")!!,
                true
            )
        } else UserInfo("", "", "", false)
    }

    /** Fetches the user's simple data from the backend and posts it (or the stored one on error). */
    fun getSystemInform() {
        viewModelScope.launch(Dispatchers.IO) { LoadUserInfoLambda(this@MemberVM).invoke() }
    }

    /** Reads the browsing history from Room into [historyLiveData]. */
    fun fetchHistoryRecords() {
        // This launches on viewModelScope's main dispatcher, so the extension assigns
        // historyLiveData.value on the main thread.
        viewModelScope.launch { loadHistoryLiveData() }
    }
}
