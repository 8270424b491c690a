/*
 * Receives IVS player callbacks and turns them into PlayerActivityViewModel state. Video size,
 * errors, duration and player state go to its LiveData fields, and state changes also drive its
 * flags, polling and replay loop. These writes use setValue, so the callbacks must arrive on the
 * main thread.
 */
package com.syletro.online.ivsplayer

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.TextMetadataCue
import formatting.ModuleFactory
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Objects

class PlayerListener(val viewModel: PlayerActivityViewModel) : Player.Listener() {

    override fun onVideoSizeChanged(width: Int, height: Int) {
        viewModel.videoSizeLiveData.value = Pair(width, height)
    }

    override fun onRebuffering() {
    }

    override fun onSeekCompleted(position: Long) {
    }

    /**
     * BUFFERING clears the ready flag and stops all polling. ENDED on a non-replay with a known
     * duration starts 5 s polling once, guarded by isInitialSeekDone until releaseResources resets
     * it. READY starts the replay loop.
     */
    override fun onStateChanged(state: Player.State) {
        Objects.toString(state)
        when (state) {
            Player.State.BUFFERING -> {
                viewModel.isPlaybackReady = false
                viewModel.releaseResources()
            }
            Player.State.IDLE, Player.State.PLAYING -> {
            }
            Player.State.ENDED -> {
                viewModel.isPlaybackReady = true
                if (!viewModel.roomPage.isReplay &&
                    viewModel.durationMillis >= 0L && !viewModel.isInitialSeekDone
                ) {
                    viewModel.isInitialSeekDone = true
                    viewModel.pollingObservable(5, true)
                        .subscribe { PlayerViewModelCallback(viewModel, 2).invoke(it) }
                }
            }
            Player.State.READY -> {
                viewModel.scheduleReplayRestart()
            }
        }
        // Published after the branches, so observers see the flags already updated.
        viewModel.playerStateLiveData.value = state
    }

    override fun onError(exception: PlayerException) {
        Objects.toString(exception)
        viewModel.errorLiveData.value = Pair(
            exception.code.toString(),
            exception.errorMessage
        )
        // An error also ends the loading state.
        viewModel.loadingLiveData.value = false
    }

    override fun onQualityChanged(quality: Quality) {
        Objects.toString(quality)
        // Only changes in automatic quality mode are checked, and any exception from the check is
        // caught and dropped.
        viewModel.player?.takeIf { it.isAutoQualityMode }?.let {
            try {
                PlayerActivityViewModel.checkAutoQualityThreshold(viewModel, quality)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun onDurationChanged(duration: Long) {
        // Acts only when the player reports a positive duration, which also starts the replay loop
        // for replays.
        viewModel.player?.takeIf { it.duration > 0 }?.let {
            viewModel.durationLiveData.value = duration.toInt()
            viewModel.durationTextLiveData.value = ModuleFactory.formatDuration(duration)
            viewModel.scheduleReplayRestart()
        }
    }

    override fun onCue(cue: Cue) {
        when (cue) {
            is TextMetadataCue -> {
                val text = cue.text
            }
        }
    }

    override fun onMetadata(type: String, data: ByteBuffer) {
        when (type) {
            "text/plain" -> {
                Objects.toString(StandardCharsets.UTF_8.decode(data))
            }
        }
    }

    override fun onAnalyticsEvent(name: String, data: String) {
    }
}
