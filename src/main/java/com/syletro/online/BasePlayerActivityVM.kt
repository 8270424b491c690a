/*
 * Holds the state of an online room player screen and its SignalR hub connection. Hub callbacks
 * enter through onReceiveAction and onReceiveResult, each building a HubMessageHandler with this
 * view model and mode 0 or 1, while onHubClosed reports the close to networkLostLiveData. A value
 * pushed on reconnectSubject restarts the hub when it is not connected, and play state leaves
 * through the events flow via sendPlayState. onCleared detaches the two hub method handlers.
 * onlineEventData must be assigned before isReplay is read.
 */
package com.syletro.online

import android.app.Application
import com.syletro.common.SingleLiveEvent
import com.syletro.common.base.BaseVM
import com.syletro.core.model.OnLineRoomPageVO
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.MutableLiveData
import com.syletro.online.info.AnnouncementStatus
import com.syletro.online.vote.VoteStatus
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import app.datetime.AppPreferences

class BasePlayerActivityVM(
    application: Application,
    val repository: AppPreferences,
) : BaseVM(application) {
    var roomPage: OnLineRoomPageVO? = null

    /**
     * Reading it, for example through isReplay, before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onlineEventData: OnLineRoomPageVO
    /** The preferences the hub registration and hub address read ([repository]). */
    val userPreferences: AppPreferences get() = repository
    val isReplay: Boolean get() = onlineEventData.isReplay
    var keepPaused = false

    // What the hub pushes (HubMessageHandler) and what the player screen shows of it
    val announcementUpdate = MutableLiveData<Pair<String?, AnnouncementStatus>>()
    val voteUpdate = MutableLiveData<Pair<String?, VoteStatus>>()
    val abnormalConfirmationSwitch = MutableLiveData<Boolean>()
    val removeReportFeedbackSwitch = MutableLiveData<Boolean>()
    val networkLostLiveData = MutableLiveData<Boolean>()
    val networkUnstableLiveData = MutableLiveData<Boolean>()
    // The hub's announcement and vote pairs reach the screen through StatusObserver (cases 3 and 2), not these.
    val announcementEvent = SingleLiveEvent<String>()
    val askMessageEvent = SingleLiveEvent<String>()
    val voteClosedEvent = SingleLiveEvent<Any>()

    /** A closed or lost hub asks for a reconnect; the subscription below starts it again. */
    val reconnectSubject = PublishSubject.create<Boolean>()
    /**
     * Runs on every emission and ignores the Boolean; a null connection does nothing, and the
     * start's completion and error are both swallowed.
     */
    var reconnectDisposable: Disposable? = reconnectSubject.subscribe {
        if (!isConnected()) hubConnection?.start()?.subscribe(CallbackCompletableObserver({ }, { }))
    }

    fun onHubClosed(error: Exception?) {
        // True when the hub closed with an error, false on a clean close; postValue lets the hub's
        // own thread call this.
        networkLostLiveData.postValue(error != null)
    }

    fun onReceiveAction(message: Any) = HubMessageHandler(this, 0).invoke(message)

    fun onReceiveResult(message: Any) = HubMessageHandler(this, 1).invoke(message)

    suspend fun sendPlayState(state: PlayStateForSignalR) = events.emit(state)
    var isReady = false

    var hubConnection: HubConnection? = null
    var job: Job? = null

    val actionEvent = SingleLiveEvent<Any>()
    val resultEvent = SingleLiveEvent<Any>()
    val questionEvent = SingleLiveEvent<Any>()
    val voteEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Any>()
    val ticker = PublishSubject.create<Any>()
    val subscription: Disposable
    /**
     * Last six digits of the creation time in milliseconds, so a time ending in 0123456 gives
     * "123456".
     */
    val suffix = System.currentTimeMillis().toString().takeLast(6)
    /**
     * Replay of one with DROP_OLDEST means emit never suspends: a newer state replaces the
     * buffered one, and a late collector sees only the latest.
     */
    val events = MutableSharedFlow<PlayStateForSignalR>(1, 0, BufferOverflow.DROP_OLDEST)

    init {
        // Each ticker value is paired with the milliseconds since the previous one, timed on the
        // computation scheduler, then handed to the main thread.
        subscription = ticker.timeInterval(TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    fun isConnected(): Boolean {
        // Only the CONNECTED state counts; a null connection, or one that is connecting or
        // disconnected, gives false.
        return hubConnection?.connectionState == HubConnectionState.CONNECTED
    }
    override fun onCleared() {
        super.onCleared()
        hubConnection?.remove("ReceiveAction")
        // EventSwitchType.TAG is "ReceiveResult", the method onReceiveResult serves.
        hubConnection?.remove(EventSwitchType.TAG)
    }
}
