/*
 * View model for an event screen that holds observable state and hands the collect, follow and
 * last-order actions to helpers. The screen observes the event, state and message LiveData held
 * here; loadingLiveData and state are created on first read.
 */
package com.syletro.event

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.EventCacheUseCase
import app.account.FollowEventUseCase
import app.account.LastOrderUseCase
import app.account.LoadEventCategoriesUseCase
import app.account.PasswordChecker
import app.account.SimpleResponseUseCase
import app.remote2.UtmCacheStore
import app.session2.SessionHeaders
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import com.syletro.core.model.EventInfo
import com.syletro.core.model.Resource
import kotlinx.coroutines.Job

class EventVM(
    application: Application,
    val eventRepository: UtmCacheStore,
    val registrationRepository: PasswordChecker,
    val orderRepository: LoadEventCategoriesUseCase,
    val settingsRepository: SessionHeaders,
    val hintRepository: FollowEventUseCase,
    val ticketRepository: SimpleResponseUseCase,
    val userRepository: EventCacheUseCase,
    val favoriteRepository: LastOrderUseCase
) : BaseVM(application) {

    /**
     * The loaded event. The LiveData is not created until it is first read.
     */
    @get:JvmName("loadingLiveData")
    val loadingLiveData: MutableLiveData<EventInfo> by lazy { MutableLiveData<EventInfo>() }

    val stateLazy = lazy { MutableLiveData<Resource<Boolean>>() }

    /**
     * Reading stateLazy.value builds the LiveData on first access and returns that same instance
     * on every later read.
     */
    val state: MutableLiveData<Resource<Boolean>>
        get() = stateLazy.value

    val messageLiveData = MutableLiveData<Resource<*>?>()

    val message: MutableLiveData<Resource<*>?>
        get() = messageLiveData

    var isFirstLoad = false

    var isEventLoaded = false

    /**
     * Returns the same object as the property. The property's getter is renamed with JvmName so
     * that its JVM name does not clash with this method's.
     */
    fun getLoadingLiveData(): MutableLiveData<EventInfo> = loadingLiveData

    var dialog: Job? = null

    /**
     * Builds a helper from this view model and the arguments, then invokes it with viewModelScope;
     * followOrganizer follows the same pattern.
     */
    suspend fun collectEvent(eventId: String, isCollect: Boolean) = LoadEventLambda(this, eventId, isCollect)(viewModelScope)

    suspend fun followOrganizer(organizerId: String, isFollow: Boolean) = RefreshEventLambda(this, organizerId, isFollow)(viewModelScope)

    suspend fun getLastOrder(eventId: String) = lastOrderCheckLambda(eventId)
}
