/*
 * Applies one kind of view-model update to the IVS player screen. eventKind chooses the kind, and
 * the value arrives untyped, so one class can observe any LiveData field. Each kind casts data to
 * its own type (a Pair of numbers, Boolean, Int, Player.State or PlayingState), and a wrong type
 * throws ClassCastException. Kind 4 is the state machine: it sets the keep-screen-on flag and
 * updates buffering and button state. It reports starts and stops through onPlayStateChanged, with
 * isPlaybackActive guarding the BUFFERING and ENDED stops.
 */
package com.syletro.online.ivsplayer

import android.view.View
import com.syletro.online.PlayStateForSignalR
import com.syletro.online.R
import com.amazonaws.ivs.player.Player
import app.ui.util.ViewHelper

class PlayerEventHandler(
    val activity: IVSPlayerActivity,
    val eventKind: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val c = activity
        when (eventKind) {
            0 -> {
                data as Pair<*, *>
                // The Pair holds width and height, read through Number so any numeric type works.
                VideoViewSizing.fitToVideo(
                    c.binding.surfaceView,
                    (data.first as Number).toInt(),
                    (data.second as Number).toInt()
                )
            }
            // Kinds 1 and 2 add the ask or poll tab on true and remove it on false, naming it by
            // its localized title.
            1 -> {
                val value = data as Boolean
                val name = c.getString(com.syletro.strings.R.string.ask)
                if (value) {
                    c.binding.interactionView.addTab(name)
                } else {
                    c.binding.interactionView.removeTab(name)
                }
            }
            2 -> {
                val value = data as Boolean
                val name = c.getString(com.syletro.strings.R.string.poll)
                if (value) {
                    c.binding.interactionView.addTab(name)
                } else {
                    c.binding.interactionView.removeTab(name)
                }
            }
            3 -> {
                val boolean1 = data as Boolean
                c.layoutManager.setControlsVisible(boolean1)
            }
            4 -> {
                val state = data as Player.State?
                // window flag 128 keeps the screen on
                when (state) {
                    Player.State.PLAYING -> {
                        c.window.addFlags(128)
                        c.viewModel.isPlaybackActive = true
                        c.viewModel.bufferingLiveData.value = false
                        c.viewModel.playingStateLiveData.value = PlayingState.PLAYING
                        c.onPlayStateChanged(PlayStateForSignalR.EVENT_START_PLAYING)
                    }
                    Player.State.READY -> {
                        c.viewModel.bufferingLiveData.value = false
                        c.viewModel.playingStateLiveData.value = PlayingState.PAUSED
                        c.binding.layoutOverlay.visibility = View.GONE
                    }
                    // PlayerListener sets isPlaybackReady true on ENDED and false on BUFFERING, so
                    // IDLE after an ended stream shows the signal state; otherwise playback is
                    // marked stopped and a stop is reported.
                    Player.State.IDLE -> {
                        c.window.clearFlags(128)
                        c.viewModel.bufferingLiveData.value = false
                        c.viewModel.playingStateLiveData.value = PlayingState.PAUSED
                        if (c.viewModel.isPlaybackReady) {
                            c.layoutManager.showSignalState()
                        } else {
                            c.window.clearFlags(128)
                            c.viewModel.isPlaybackActive = false
                            c.onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
                        }
                    }
                    // The play state stays PLAYING so the button keeps its pause icon while
                    // buffering, yet a stop is reported if playback had started.
                    Player.State.BUFFERING -> {
                        if (c.viewModel.isPlaybackActive) {
                            c.onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
                            c.viewModel.isPlaybackActive = false
                        }
                        c.viewModel.bufferingLiveData.value = true
                        c.viewModel.playingStateLiveData.value = PlayingState.PLAYING
                    }
                    // A stop is reported only when a start was reported before it.
                    Player.State.ENDED -> {
                        c.window.clearFlags(128)
                        c.layoutManager.showSignalState()
                        if (c.viewModel.isPlaybackActive) {
                            c.onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
                            c.viewModel.isPlaybackActive = false
                        }
                    }
                    else -> {}
                }
            }
            5 -> {
                val loading = data as Boolean
                // Hiding uses GONE, so the hidden loader takes no layout space.
                if (loading) {
                    ViewHelper.setVisibleOrInvisible(c.binding.layoutLoading, true)
                } else {
                    c.binding.layoutLoading.visibility = View.GONE
                }
            }
            6 -> {
                val prompt = data as Boolean
                // An already visible hint is left alone so the fade-in does not restart, and the
                // fade-out runs only while it is visible.
                if (prompt) {
                    if (c.binding.hintView.visibility == View.VISIBLE) return
                    c.fadeInDownHintView(c.binding.hintView)
                } else {
                    if (c.binding.hintView.visibility == View.VISIBLE) {
                        c.fadeOutUpView(c.binding.hintView)
                    }
                }
            }
            // Kinds 7 to 9 set the seek bar's max, progress and secondary progress from Int
            // values.
            7 -> {
                val d = data as Int
                c.binding.seekBar.max = d
            }
            8 -> {
                val progress = data as Int
                c.binding.seekBar.progress = progress
            }
            9 -> {
                val secondary = data as Int
                c.binding.seekBar.secondaryProgress = secondary
            }
            else -> {
                // PLAYING shows the pause icon and PAUSED the play icon; null leaves the icon
                // unchanged.
                val state = data as PlayingState?
                when (state) {
                    PlayingState.PLAYING -> c.binding.imagePlay.setImageResource(R.drawable.ic_player_pause)
                    PlayingState.PAUSED -> c.binding.imagePlay.setImageResource(R.drawable.ic_player_play)
                    else -> {}
                }
            }
        }
    }
}
