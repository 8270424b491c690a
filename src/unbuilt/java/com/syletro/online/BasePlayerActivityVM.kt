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
import java.util.concurrent.TimeUnit
import jobs.CoroutineJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.datetime.AppPreferences

/**
 * View model for the player screen. It holds the room page, the hub connection and one-shot UI
 * events.
 */
class BasePlayerActivityVM(
    application: Application,
    val repository: AppPreferences,
) : BaseVM(application) {
    var roomPage: OnLineRoomPageVO? = null
    var isReady = false

    var hubConnection: HubConnection? = null
    var job: CoroutineJob? = null

    val actionEvent = SingleLiveEvent<Any>()
    val resultEvent = SingleLiveEvent<Any>()
    val questionEvent = SingleLiveEvent<Any>()
    val voteEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<Any>()
    val messageEvent = SingleLiveEvent<Any>()
    val ticker = ze.d<Any>()
    val subscription: Disposable
    /**
     * Last six digits of the creation time in milliseconds, e.g. 1234567890123 gives "890123".
     */
    val suffix = System.currentTimeMillis().toString().takeLast(6)
    /**
     * Replay of 1 with DROP_OLDEST: a new collector gets the latest string, and emitting never
     * suspends because a full buffer drops its oldest value.
     */
    val events = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_OLDEST)

    init {
        subscription = ticker.timeInterval(TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    fun isConnected(): Boolean {
        // Returns false both when no connection exists yet and when one exists but is not
        // connected.
        return hubConnection?.connectionState == HubConnectionState.CONNECTED
    }
    override fun onCleared() {
        super.onCleared()
        // Removes the handlers for these hub method names when the model is cleared.
        hubConnection?.remove("ReceiveAction")
        hubConnection?.remove(EventSwitchType.TAG)
    }
}
