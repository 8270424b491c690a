/*
 * Hosts the YouTube player screen. It wires the share, mute and full-screen buttons, plus two
 * LiveData observers, to PlayerEventListener instances picked by event number, and attaches a
 * player listener for the event's video id. Incoming announcements and polls replace the content
 * of llHint, mark their tab unread, cancel the previous hint job and start collecting for the new
 * hint. They are skipped when their tab is already on view in portrait. Shared state lives in the
 * view model: fullScreen drives orientation, and resumeOnReturn decides whether ENDED reports a
 * stop.
 */
package com.syletro.online

import android.os.Bundle
import android.util.Log
import android.view.View
import com.syletro.online.databinding.ActivityYoutubePlayerBinding
import com.syletro.strings.R
import extensions.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class YoutubeActivity : BasePlayerActivity() {

    val viewModel: YoutubeActivityViewModel by viewModel()
    /**
     * Set in onCreate; PlayerEventListener reads it too, so nothing may touch it before onCreate
     * runs.
     */
    lateinit var binding: ActivityYoutubePlayerBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tapping the overlay hides the controls the same way onStart does.
        binding.vClick.setOnClickListener {
            Log.d("YTactivity", "PlayerView: Clicked")
            onPlaybackReady()
        }

        binding.btnShare.setDebouncedClickListener(PlayerEventListener(this, 0))
        binding.btnMute.setDebouncedClickListener(PlayerEventListener(this, 1))
        binding.btnFullScreen.setDebouncedClickListener(
            PlayerEventListener(
                this,
                2
            )
        )
        viewModel.controlsVisible.observe(this) { visible ->
            Log.d("YoutubeActivity", "Controls visible: $visible")
        }
        // fullScreen starts as false, so this observer runs once on start and sets portrait, then
        // again on every toggle.
        viewModel.fullScreen.observe(
            this, PlayerEventListener(this, 3)
        )

        viewModel.playerVisible.observe(this) { visible ->
            Log.d("YoutubeActivity", "Player visible: $visible")
        }

        // hintVisible holds a PlayerState, so event 4 goes through the player-state branch of the
        // listener.
        viewModel.hintVisible.observe(this, PlayerEventListener(this, 4))

        val videoId = onlineEventData.youtubeVideoId
        binding.playerView.addYouTubePlayerListener(YoutubePlayerListener(videoId, viewModel))
        with(binding.lyInterAction) {
            setup(
                this@YoutubeActivity,
                onlineEventData.isQuestionAggregator,
                onlineEventData.isOnlineRoomVote
            )
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        binding.playerView.release()
    }

    override fun onAnnouncementReceived(message: String) {
        val mTab = getString(R.string.info)
        // isMessageShowing is always false in landscape, so there the hint is shown even when the
        // info tab is selected.
        if (!isMessageShowing(mTab)) {
            if (binding.llHint.visibility == View.VISIBLE) {
                fadeOutView(binding.llHint)
            }
            with(binding) {
                llHint.removeAllViews()
                llHint.addView(createAnnouncementHint(llHint, message))
                lyInterAction.markUnread(mTab)
                // Cancels any job still running from an earlier hint before startCollecting begins
                // one for the new hint.
                launchedJob?.cancel()
                llHint.setOnClickListener(
                    PlayerControlClickListener(
                        this@YoutubeActivity,
                        this,
                        mTab,
                        0
                    )
                )
                startCollecting(llHint)
            }
        }
    }

    override fun onAskMessage(message: String) {
        val mTab = getString(R.string.poll)
        if (isMessageShowing(mTab)) return

        with(binding) {
            llHint.removeAllViews()
            llHint.addView(createVoteHint(llHint, message))
            lyInterAction.markUnread(mTab)
            launchedJob?.cancel()
            if (llHint.visibility == View.VISIBLE) {
                fadeOutView(llHint)
            }
            llHint.setOnClickListener(
                PlayerControlClickListener(
                    this@YoutubeActivity,
                    this,
                    mTab,
                    1
                )
            )
            startCollecting(llHint)

        }
    }

    override fun onVoteClosed() {
        // postValue lets this be called off the main thread; observers see the change on a later
        // main-thread pass.
        viewModel.playerVisible.postValue(false)
    }

    override fun onPlaybackReady() {
        Log.d("YoutubeActivity", "Hiding controls")
        Log.d("PlayerActivityViewModel", "Toggling controls: false")
        viewModel.controlsVisible.value = false
    }

    override fun onStart() {
        super.onStart()
        // Launching on Dispatchers.Main queues the hide to run after onStart returns rather than
        // inside it.
        CoroutineScope(Dispatchers.Main).launch {
            onPlaybackReady()
        }
    }

    override fun onPause() {
        // Hides the player and reports a stop before the base pause runs.
        viewModel.playerVisible.value = false
        onPlayStateChanged(PlayStateForSignalR.EVENT_STOP_PLAY)
        super.onPause()
    }


    fun isMessageShowing(mTab: String): Boolean {
        // True only when the tab is selected and the screen is in portrait.
        return binding.lyInterAction.isTabSelected(mTab) && !isLandscape
    }

    override fun getLayoutResId(): Int {
        // Returns a pixel height, not a resource id: with root 1920 and player 1080 it gives 840,
        // and 0 before layout.
        return binding.root.height - binding.playerView.height
    }

    override fun getPlayerUserId(): String {
        return "YoutubeActivity"
    }

    override fun getRoomId(): String {
        return "YoutubePlayer"
    }

    override fun onBackPressed() {
        // In landscape, Back leaves full screen by toggling the flag instead of closing the
        // screen.
        if (isLandscape)
            viewModel.fullScreen.value = viewModel.fullScreen.value?.not()
        else super.onBackPressed()
    }
}
