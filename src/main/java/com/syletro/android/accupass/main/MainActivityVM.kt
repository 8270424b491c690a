/*
 * Holds the launch flow's state: LiveData fields that MainActivity observes, and coroutines in
 * viewModelScope that do the loading. badgeCountLoader runs first. loadResources and openAppLoader
 * each copy the stored user id and region into the session and analytics before running their
 * coroutine. The helper classes receive this view model, so they can reach its injected
 * collaborators and LiveData fields.
 */
package com.syletro.android.accupass.main

import app.analytics.AnalyticsTracker
import app.navigation.TabRouter
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.google.firebase.messaging.FirebaseMessaging
import app.remote2.AppRepository
import app.remote2.UtmCacheStore
import kotlinx.coroutines.launch
import app.session2.SessionHeaders
import app.datetime.AppPreferences
import app.datetime.EventTracker
import app.session.LoginUseCase
import app.session.OpenAppUseCase
import app.session.VerifyVersionUseCase

class MainActivityVM(
    application: Application,
    val dataSource: AppRepository,
    val userInfo: SessionHeaders,
    val settingsRepository: UtmCacheStore,
    val preferences: AppPreferences,
    val configStore: TabRouter,
    val tracker: OpenAppUseCase,
    val eventTracker: LoginUseCase,
    val logger: VerifyVersionUseCase,
    val pushManager: EventTracker,
    val analyticsManager: AnalyticsTracker
) : BaseVM(application) {
    fun initUserSession() {
        // The stored id defaults to empty; an empty id clears the analytics user id, while a
        // non-empty one sets it and logs a login through pushManager.
        val userId = (preferences.store.instance as SharedPreferences).getString("APP_USER_ID", "")!!
        userInfo.userId = userId
        if (userId.isEmpty()){
            analyticsManager.setUserId(null)
        }else {
            analyticsManager.setUserId(userId)
            pushManager.logLogin(userId)
        }
        // With no stored region, ChosenRegion.city is set to Taipei.
        app.session.ChosenRegion.city =
            (preferences.store.instance as SharedPreferences).getString("APP_CHOOSE_REGION", "Taipei")
    }

    fun badgeCountLoader() {
        // The version check; its result is posted to the lazies below.
        viewModelScope.launch { BadgeCountLoader(this@MainActivityVM).run() }
    }

    val dialogEvent = MutableLiveData<Any?>()

    val navigationEvent = MutableLiveData<Any?>()

    /**
     * Each of these MutableLiveData objects is created on first access, which happens when
     * MainActivity observes it in onCreate.
     */
    val organizerLazy by lazy { MutableLiveData<Boolean>() }
    val eventLazy by lazy { MutableLiveData<Boolean>() }
    val browserLazy by lazy { MutableLiveData<Boolean>() }
    val errorLazy by lazy { MutableLiveData<Boolean>() }

    val updateEvent = MutableLiveData<Any?>()

    fun loadResources() {
        // initUserSession runs inside the coroutine before the loader, so the user id and region
        // are set before loading starts.
        viewModelScope.launch {
            initUserSession()
            LoadResourceCoroutine(this@MainActivityVM).run()
        }
    }

    fun openAppLoader() {
        viewModelScope.launch {
            initUserSession()
            AppOpenCheckCoroutine(this@MainActivityVM).run()
        }
    }

    /** The open-app call, which fills the session (open-app data, UT token). */
    suspend fun getSessionAndUserInfo() {
        tracker.fetchResource()
    }

    suspend fun reportPushOpened(pushLogId: String) {
        EventReportSender(this, pushLogId).run()
    }

    fun fetchMessages() {
        // Only success is handled; if the fetch fails, deviceToken keeps its old value and nothing
        // is submitted.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            userInfo.deviceToken = token
            viewModelScope.launch { PushActionSubmitter(this@MainActivityVM, token).run() }
        }
    }
}
