/*
 * Holds playback state for an IVS player screen and exposes it through LiveData fields.
 * PlayerListener writes player events into these fields and flags. The screen calls the seek
 * methods, and each one refreshes the position text afterwards. Rx polling streams emit on the
 * main thread and are cleared together by releaseResources, while a Handler loop, started once per
 * replay, publishes position values every 500 ms. roomPage is lateinit, so it must be set before
 * pollRoomPage, scheduleReplayRestart or the player callbacks read it.
 */
package com.syletro.online.ivsplayer

import android.app.Application
import android.os.Handler
import android.util.Log
import android.view.Surface
import androidx.lifecycle.MutableLiveData
import com.syletro.common.SingleLiveEvent
import com.syletro.common.base.BaseVM
import com.syletro.core.model.OnLineRoomPageVO
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.Quality
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import formatting.ModuleFactory
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.max
import app.remote2.TicketRemote

class PlayerActivityViewModel(application: Application,
    val repository: TicketRemote
) : BaseVM(application) {

    var player: Player? = null
    var playerListener: PlayerListener? = null
    var selectedQuality: Quality? = null
    var isPlaybackReady = false
    /**
     * Reset by releaseResources so the ENDED branch in PlayerListener can start its polling once
     * more.
     */
    var isInitialSeekDone = false
    var lastSeekPosition = -1L
    /**
     * -1 marks an unset duration; PlayerListener's ENDED branch only polls when this is zero or
     * more.
     */
    var durationMillis = -1L
    var isFirstLoad = true

    lateinit var roomPage: OnLineRoomPageVO
    var isPlaybackActive = false
    var isReplayRestarted = false

    val disposables = CompositeDisposable()
    var isRetrying = false

    /**
     * Handler() with no looper binds to the creating thread's looper, and the LiveData .value
     * writes in replayRunnable require that to be the main thread.
     */
    val handler = Handler()

    // Replay restart task
    val replayRunnable: Runnable = object : Runnable {
        // Rounds position and buffered position up to whole seconds in milliseconds (12 300 ms
        // becomes 13 000), then reposts itself every 500 ms, with no stop condition of its own.
        override fun run() {
            updatePositionText()
            liveEventLiveData.value = player?.let { (Math.ceil(it.position.toDouble() / 1000.0) * 1000.0).toInt() }
            qualityLiveData.value = player?.let { (Math.ceil(it.bufferedPosition.toDouble() / 1000.0) * 1000.0).toInt() }
            handler.postDelayed(this, 500)
        }
    }

    val loadingLiveData = MutableLiveData(true)
    val playerStateLiveData = MutableLiveData<Player.State>()
    val playingStateLiveData = MutableLiveData<PlayingState>()
    val durationTextLiveData = MutableLiveData<String>()
    val positionTextLiveData = MutableLiveData<String>()
    val liveUrlLiveData = MutableLiveData<Boolean>()
    val bufferingLiveData = MutableLiveData<Boolean>()
    val durationLiveData = MutableLiveData<Int>()
    val progressLiveData = MutableLiveData<Int>()
    val liveEventLiveData = MutableLiveData<Any?>()
    val qualityLiveData = MutableLiveData<Any?>()
    val videoSizeLiveData = MutableLiveData<Pair<Int, Int>>()
    val errorLiveData = MutableLiveData<Pair<String, String>>()
    val roomPageLiveData = MutableLiveData<OnLineRoomPageVO>()
    val autoQualityLiveData = SingleLiveEvent<Boolean>()

    val sheetLiveData = MutableLiveData<Any?>()

    fun pollingObservable(cycleTime: Long, isRefresh: Boolean): Observable<Long> {
        // With isRefresh the first tick waits a full cycle, 5 s for pollRoomPage; otherwise it
        // fires at once, then every cycleTime seconds.
        val delay: Long = if (isRefresh) cycleTime else 0L
        val scheduler = Schedulers.computation()
        val interval = Observable.interval(
            delay,
            cycleTime,
            TimeUnit.SECONDS,
            scheduler
        )
        // Each subscription is kept in disposables (PlayerViewModelCallback's default case).
        val mapped = interval.doOnSubscribe { PlayerViewModelCallback(this, 3).invoke(it) }
        return mapped.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun rewind(withSeekToBeginning: Boolean) {
        player?.takeIf { true }?.let {
            if (withSeekToBeginning) {
                it.seekTo(0)
            } else {
                // Steps back 10 s, clamped at 0: from 4 000 ms the target is max(0, -6 000) = 0.
                val js = max(0L, it.position - 10_000)
                it.seekTo(js)
            }
            updatePositionText()
        }
    }

    fun fastForward(total: Long, limitOnMax: Boolean) {
        player?.also {
            if (limitOnMax) {
                it.seekTo(total)
            } else {
                // Steps forward 10 s without passing total: at 55 000 ms with total 60 000 the
                // target is 60 000.
                val jumpTo = minOf(total, it.position + 10_000)
                it.seekTo(jumpTo)
            }
            updatePositionText()
        }
    }

    fun updatePlayerPosition(fastPos: Long) {
        Log.d("PlayerActivityViewModel", "Updating player position: $fastPos")
        player?.seekTo(fastPos)
        updatePositionText()
    }

    fun pollRoomPage() {
        // Only a room with a live URL is polled; each tick goes to PlayerViewModelCallback kind 1
        // every 5 s, starting after the first 5 s.
        if (roomPage.liveUrl.isEmpty()) return
        this.pollingObservable(5, true).subscribe { PlayerViewModelCallback(this, 1).invoke(it) }
    }

    fun scheduleReplayRestart() {
        // The loop runs only for replays, and the flag stays set because releaseResources does not
        // clear it.
        if (!roomPage.isReplay) return
        if (isReplayRestarted) return
        // avoid scheduling multiple times
        isReplayRestarted = true
        replayRunnable.run()
    }

    fun releaseResources() {
        // clear() rather than dispose() lets later pollingObservable subscriptions be added to the
        // same container.
        disposables.clear()
        isRetrying = false
        isInitialSeekDone = false
    }

    fun updatePositionText() {
        val current = player?.position
        // With no player the text becomes null rather than keeping its old value.
        positionTextLiveData.value = current?.let { ModuleFactory.formatDuration(it) }
    }

    fun setSurface(surface: Surface?) {
        Objects.toString(surface)
        player?.setSurface(surface)
    }

    companion object {
        /** Highest first by the number in the name: "1080p" before "720p". */
        @Suppress("UNCHECKED_CAST")
        private val QualityComparator = SortingComparator(0) as Comparator<Quality>

        /**
         * Posts true when the quality falls in the lower half of the list sorted highest first.
         * With 4 qualities the threshold is ceil(4/2) = 2, so indices 2 and 3 post true; with 5 it
         * is ceil(2.5) = 3. A quality not in the list has index -1 and posts false, and with no
         * player nothing is posted. postValue lets this run from any thread.
         */
        @JvmStatic
        fun checkAutoQualityThreshold(model: PlayerActivityViewModel, quality: Quality) {
            val activeIdx = model.player?.qualities?.toList()
                ?.sortedWith(QualityComparator)
                ?.indexOf(quality)

            val sortedNames = model.player?.qualities?.toList()?.let { q ->
                q.sortedWith(QualityComparator)
                    .map { it.name }
            }
            Objects.toString(sortedNames)

            activeIdx?.let { aIdx ->
                model.player?.qualities?.let { q ->
                    val count = q.size
                    val shouldSwitch = aIdx.toDouble() >= ceil(count / 2.0)
                    if (shouldSwitch) {
                        model.autoQualityLiveData.postValue(true)
                    } else {
                        model.autoQualityLiveData.postValue(false)
                    }
                }
            }
        }
    }
}
