package com.syletro.event

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.EventCacheUseCase
import app.account.FollowEventUseCase
import app.account.LastOrderUseCase
import app.account.LoadEventCategoriesUseCase
import app.account.PasswordChecker
import app.account.SimpleResponseUseCase
import app.coroutine.CoroutineJob
import app.remote2.UtmCacheStore
import app.session2.SessionHeaders
import com.syletro.common.base.BaseVM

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
     * The LiveData is not created until getLoadingLiveData is first read.
     */
    val loadingLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    /**
     * Like loadingLiveData, this is created only when value is first read.
     */
    val stateLazy = lazy { MutableLiveData<UiState>() }

    val messageLiveData = MutableLiveData<ShowMessage?>()

    var isFirstLoad = false

    var isEventLoaded = false

    /**
     * Reading this forces the lazy, so every caller gets the same instance.
     */
    val getLoadingLiveData : MutableLiveData<Boolean>
        get() = loadingLiveData.value

    var dialog: CoroutineJob? = null
}
