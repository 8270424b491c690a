/*
 * Routes one callback to YoutubeActivity, chosen by eventType: 0 shares, 1 toggles sound, 2 flips
 * full screen, 3 applies the full-screen state, and any other number maps a player state to a
 * play-state event. One class serves as both a click listener and a LiveData observer, so the type
 * of param depends on eventType. It must be an ImageView for 1, a Boolean for 3 and a PlayerState
 * for any other number above 3, or the cast throws.
 */
package com.syletro.online

import android.content.pm.ActivityInfo
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants

/**
 * Functional listener for the player's buttons, full screen changes and play state changes
 */
class PlayerEventListener(
    private val activity: YoutubeActivity,
    private val eventType: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when (eventType) {
            0 -> activity.shareEvent()
            1 -> activity.toggleSound(param as ImageView)
            2 -> {
                // Only flips the stored value; the fullScreen observer built with eventType 3 then
                // changes orientation, player and icon. A null value stays null.
                activity.viewModel.fullScreen.value = activity.viewModel.fullScreen.value?.not()
            }
            3 -> {
                if (param as Boolean) { // Fullscreen = ON
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activity.binding.playerView.enterFullScreen()
                    activity.binding.btnFullScreen.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_full_screen_off
                        )
                    )
                } else { // Fullscreen = OFF
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.binding.playerView.exitFullScreen()
                    activity.binding.btnFullScreen.setImageDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.ic_full_screen_on
                        )
                    )
                }
            }

            else -> when (param as PlayerConstants.PlayerState) {
                // Transient states send no event, so buffering is not reported as a stop.
                PlayerConstants.PlayerState.UNKNOWN, PlayerConstants.PlayerState.BUFFERING, PlayerConstants.PlayerState.VIDEO_CUED -> {
                }

                PlayerConstants.PlayerState.UNSTARTED -> {
                    activity.onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
                }

                PlayerConstants.PlayerState.PLAYING -> {
                    // Records that playback was running, which ENDED checks before reporting a
                    // stop.
                    activity.viewModel.resumeOnReturn = true
                    activity.onPlayStateChanged(PlayStateForSignalR.EVENT_START_PLAYING)
                }

                PlayerConstants.PlayerState.PAUSED -> {
                    activity.viewModel.resumeOnReturn = false
                    activity.onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
                }

                PlayerConstants.PlayerState.ENDED -> {
                    // After PAUSED the flag is already false, so PAUSED then ENDED sends one stop,
                    // not two; PLAYING then ENDED sends one stop and clears the flag.
                    if (activity.viewModel.resumeOnReturn) {
                        activity.onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
                        activity.viewModel.resumeOnReturn = false
                    }
                }
            }
        }
    }
}
