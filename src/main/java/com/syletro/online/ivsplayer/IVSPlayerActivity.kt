/*
 * Hosts a video player screen for an online event, for either live or replay. onCreate binds the
 * views, works out time values from the ticket end time, chooses a controls implementation based
 * on the replay flag, wires the click handlers and LiveData observers, and then starts playback.
 * The player, its listener and the surface are kept in PlayerActivityViewModel, so the lifecycle
 * callbacks and the SurfaceHolder callbacks all work on that shared state. Poll messages and
 * announcements both use the single llHint banner and mark the matching interaction tab unread.
 */
package com.syletro.online.ivsplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.datetime.DateFormatter
import ext.observeLiveData
import app.layout2.PlayerControls
import app.layout2.PlayerControlsController
import app.layout2.PlayerControlsImpl

import com.syletro.online.BasePlayerActivity
import com.syletro.online.QualityBS
import com.syletro.online.R
import com.syletro.online.databinding.ActivityIvsPlayerBinding
import com.syletro.online.databinding.ViewIvsFastForwardBinding
import com.syletro.strings.R as StringR
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.Quality

import org.koin.androidx.viewmodel.ext.android.viewModel

class IVSPlayerActivity : BasePlayerActivity(), SurfaceHolder.Callback {
    lateinit var binding: ActivityIvsPlayerBinding
    lateinit var videoControlBinding: ViewIvsFastForwardBinding
    var qualityDialog: QualityBS? = null

    val viewModel by viewModel<PlayerActivityViewModel>()

    /**
     * Replay sessions use a room id that differs from live sessions.
     */
    override fun getRoomId(): String =
        if (onlineEventData.isReplay) "ReplayPlayer" else "IVSPlayer"

    override fun getPlayerUserId(): String = "PlayerActivity"

    lateinit var layoutManager: PlayerControls

    /**
     * Shows the progress bar while loading is true. It uses GONE rather than INVISIBLE, so the
     * hidden bar takes no layout space.
     */
    val observer = Observer<Boolean> { loading ->
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Applies a choice of the quality list: auto hands the choice back to the player. */
    val viewModelObserver: (Boolean, Quality?) -> Unit = { auto, quality ->
        viewModel.selectedQuality = quality
        if (auto) viewModel.player?.isAutoQualityMode = true else quality?.let { viewModel.player?.quality = it }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Quality options with an "auto" entry (true, null) in front of the player's qualities
        @JvmStatic
        fun buildQualityOptions(player: Player): MutableList<Pair<Boolean, Quality?>> {
            // Sorts by height from highest to lowest and then puts the auto entry first. For
            // example, heights 480, 1080 and 720 give [(true,null), (false,1080), (false,720),
            // (false,480)], and viewModelObserver receives those pairs.
            return player.qualities.toList().sortedWith(compareByDescending<Quality> { it.height }).map { q ->
                Pair<Boolean, Quality?>(false, q)
            }.toMutableList().apply { add(0, true to null) }
        }
    }

    override fun execute() {
        startPlayback()
    }

    override fun onAskMessage(content: String) {
        // In portrait, if the poll tab is already showing, the banner is not needed.
        if (binding.interactionView.isTabSelected(this@IVSPlayerActivity.getString(StringR.string.poll)) &&
            !isLandscape
        ) {
            // 同 Tab 下不重复显示横幅
            return
        }
        // Fades out a banner that is still visible before its content is replaced, so only one
        // hint is shown at a time.
        if (binding.llHint.visibility == View.VISIBLE) {
            fadeOutView(binding.llHint)
        }
        binding.llHint.removeAllViews()
        binding.llHint.addView(createVoteHint(binding.llHint, content))
        binding.interactionView.markUnread(
            this@IVSPlayerActivity.getString(
                StringR.string.poll,
            ),
        )
        // Cancels the job started for the previous banner before a new collection begins.
        launchedJob?.cancel()
        // Tapping the banner opens the poll tab, clears its unread mark and hides the banner.
        binding.llHint.setOnClickListener {
            binding.interactionView.clearUnread(
                this@IVSPlayerActivity.getString(
                    StringR.string.poll,
                ),
            )
            binding.interactionView.selectTab(
                this@IVSPlayerActivity.getString(
                    StringR.string.poll,
                ),
            )
            fadeOutView(binding.llHint)
        }
        startCollecting(binding.llHint)
    }

    override fun onVoteClosed() {
        viewModel.player?.pause()
    }

    override fun onPlaybackReady() {
        // Sets the value to false, which the observer in onCreate turns into a hidden
        // lyPlayControl.
        viewModel.liveUrlLiveData.value = false
    }

    /**
     * Works the same way as onAskMessage, but uses the info tab and an announcement hint.
     */
    override fun onAnnouncementReceived(content: String) {
        if (binding.interactionView.isTabSelected(this@IVSPlayerActivity.getString(StringR.string.info)) &&
            !isLandscape
        ) {
            // 同 Tab 下不重复显示横幅
            return
        }
        if (binding.llHint.visibility == View.VISIBLE) {
            fadeOutView(binding.llHint)
        }
        binding.llHint.removeAllViews()
        binding.llHint.addView(createAnnouncementHint(binding.llHint, content))
        binding.interactionView.markUnread(
            this@IVSPlayerActivity.getString(
                StringR.string.info,
            ),
        )
        launchedJob?.cancel()
        binding.llHint.setOnClickListener {
            binding.interactionView.clearUnread(
                this@IVSPlayerActivity.getString(
                    StringR.string.info,
                ),
            )
            binding.interactionView.selectTab(
                this@IVSPlayerActivity.getString(
                    StringR.string.info,
                ),
            )
            fadeOutView(binding.llHint)
        }
        startCollecting(binding.llHint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIvsPlayerBinding.inflate(layoutInflater)
        videoControlBinding =
            ViewIvsFastForwardBinding.bind(binding.root)
        setContentView(binding.root)
        viewModel.isFirstLoad = true
        viewModel.roomPage = onlineEventData
        with(viewModel) {
            // Adds one hour to the ticket end time. Values that contain "T" are parsed as ISO
            // dates and other values with the plain format. For example, an end time of 20:00
            // gives a durationMillis equal to that time plus 3,600,000 ms. An empty string leaves
            // durationMillis as it was.
            if (roomPage.ticketEndTime.isNotEmpty()) {
                val ticketEndTime = roomPage.ticketEndTime
                durationMillis =
                    (
                        if (ticketEndTime.contains("T")) {
                            DateFormatter.parseIsoDate(ticketEndTime)
                        } else {
                            DateFormatter.parseDate(ticketEndTime)
                        }
                        ).time + 60 * 60 * 1000L
            }
        }
        if (viewModel.roomPage.ticketEndTime.isNotEmpty()) {
            val ticketEndTime = viewModel.roomPage.ticketEndTime
            viewModel.lastSeekPosition =
                (
                    if (ticketEndTime.contains("T")) {
                        DateFormatter.parseIsoDate(ticketEndTime)
                    } else {
                        DateFormatter.parseDate(ticketEndTime)
                    }
                    ).time
        }

        // Replay sessions use PlayerControlsController and live sessions use PlayerControlsImpl.
        // onStart only polls the room page when the controls are a PlayerControlsImpl.
        layoutManager =
            if (onlineEventData.isReplay) {
                PlayerControlsController(this, viewModel)
            } else {
                PlayerControlsImpl(this, viewModel)
            }

        binding.surfaceView.addOnLayoutChangeListener { _, l, t, r, b, ol, ot, or, ob ->
            // When the bounds changed and the video size is known, the player is resized after
            // this layout pass (PlayerLayoutChangeListener case 0).
            if (l != ol || t != ot || r != or || b != ob) {
                viewModel.videoSizeLiveData.value?.let { size -> binding.surfaceView.post { PlayerEventHandler(this, 0)(size) } }
            }
        }

        // Each button gets its own PlayerClickHandler, and the handlers are told apart by the
        // index passed in.
        binding.btnShare.setOnClickListener(PlayerClickHandler(this, 0))

        binding.imageMute.setOnClickListener(PlayerClickHandler(this, 1))

        binding.imageFullscreen.setOnClickListener(PlayerClickHandler(this, 2))

        binding.btnQuality.setOnClickListener(PlayerClickHandler(this, 3))

        // Tapping anywhere on the quality panel closes it.
        binding.layoutQuality.setOnClickListener {
            it.visibility = View.GONE
        }

        layoutManager.bindFullscreenClick()

        observeLiveData(viewModel.liveUrlLiveData, this) { visible ->
            binding.lyPlayControl.visibility = if (visible) View.VISIBLE else View.GONE
        }

        observeLiveData(viewModel.playerStateLiveData, this) { state ->
            PlayerEventHandler(this, 4)(state)
        }

        // When a new video size arrives, a layout pass is requested, and the listener on the
        // surface view then applies the size.
        observeLiveData(viewModel.videoSizeLiveData, this) {
            binding.surfaceView.requestLayout()
        }

        // Both network flags write to the same view, so the value emitted last decides whether it
        // is shown.
        observeLiveData(basePlayerViewModel.networkLostLiveData, this) { lost ->
            binding.clNetworkUnstable.visibility = if (lost) View.VISIBLE else View.GONE
        }

        observeLiveData(basePlayerViewModel.networkUnstableLiveData, this) { unstable ->
            binding.clNetworkUnstable.visibility = if (unstable) View.VISIBLE else View.GONE
        }

        layoutManager.observeViewModel()

        binding.interactionView.setup(
            activity = this,
            askEnabled = onlineEventData.isQuestionAggregator,
            pollEnabled = onlineEventData.isOnlineRoomVote,
        )

        // For a replay, start is posted to the main thread queue, so it runs after onCreate
        // returns and not during it.
        if (onlineEventData.isReplay) {
            binding.surfaceView.post {
                startPlayback()
            }
        } else {
            startPlayback()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes the quality dialog and panel on any rotation, so neither of them carries over
        // into the new layout.
        qualityDialog?.dismiss()
        qualityDialog = null
        binding.layoutQuality.setVisibility(View.GONE)
        if (isLandscape) {
            val decor: View = window.decorView
            // Landscape ORs in the immersive and fullscreen flags. Portrait clears exactly the
            // same set of flags with and/inv and leaves the other flags as they were.
            decor.systemUiVisibility =
                decor.systemUiVisibility or (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    )
            applyFullScreenLayout(true)
        } else {
            val decor: View = window.decorView
            decor.systemUiVisibility =
                decor.systemUiVisibility and (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                    ).inv()
            applyFullScreenLayout(false)
        }
    }

    private fun applyFullScreenLayout(entering: Boolean) {
        layoutManager.setVideoLayoutCentered(entering)
        if (entering) {
            // Drop the aspect ratio so the video fills the screen
            binding.surfaceView.layoutParams =
                (binding.surfaceView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = null
                }

            binding.imageFullscreen.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.imageFullscreen.context,
                    R.drawable.ic_full_screen_off,
                ),
            )
        } else {
            // Restore the portrait video ratio
            binding.surfaceView.layoutParams =
                (binding.surfaceView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "W,9:16"
                }
            binding.imageFullscreen.setImageDrawable(
                ContextCompat.getDrawable(binding.imageFullscreen.context, R.drawable.ic_full_screen_on),
            )
        }
    }

    /**
     * Returns the root height minus the surface view height, in pixels.
     */
    override fun getLayoutResId(): Int = binding.root.height - binding.surfaceView.height

    private fun startPlayback() {
        // A new player is created on every call. The listener is kept in the view model so that
        // onDestroy can detach it before the player is released.
        viewModel.player = Player.Factory.create(this)
        viewModel.playingStateLiveData.value = PlayingState.PLAYING
        viewModel.setSurface(binding.surfaceView.holder.surface)
        val listener = PlayerListener(viewModel)
        viewModel.playerListener = listener

        viewModel.player?.addListener(listener)

        // Set the media player's data source
        if (viewModel.roomPage.isReplay) {
            val url: Uri = Uri.parse(viewModel.roomPage.replayUrl)
            url.toString()
            viewModel.player?.load(url)
        } else {
            val url: Uri = Uri.parse(viewModel.roomPage.liveUrl)
            url.toString()
            viewModel.player?.load(url)
        }
        viewModel.player?.play()
    }

    override fun onBackPressed() {
        // In landscape, Back returns the screen to portrait instead of leaving it.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed before release, and player is set to null afterwards, so any
        // later player?. calls do nothing.
        viewModel.playerListener?.let { viewModel.player?.removeListener(it) }
        viewModel.player?.release()
        viewModel.player = null
        with(viewModel) {
            // Passing null removes every pending callback and message on the handler.
            handler.removeCallbacksAndMessages(null)
            isReplayRestarted = false
        }
        binding.surfaceView.holder.removeCallback(this)
        viewModel.isFirstLoad = false
        layoutManager.onDestroy()
    }

    override fun onPause() {
        // Playback is paused before the base class handles onPause.
        viewModel.player?.pause()
        super.onPause()
        viewModel.isFirstLoad = false
    }

    override fun onResume() {
        super.onResume()
        // When keepPaused is set, resuming does not restart the video. Otherwise the current
        // surface is attached again before play.
        if (!basePlayerViewModel.keepPaused) {
            viewModel.setSurface(binding.surfaceView.holder.surface)
            viewModel.player?.play()
        }
        viewModel.isFirstLoad = true
    }

    override fun onStart() {
        super.onStart()
        viewModel.isFirstLoad = true
        val controls = layoutManager
        if (controls is PlayerControlsImpl) {
            val model = controls.viewModel
            if (controls.activity.onlineEventData.liveChannelStatus ==
                "NotCreated"
            ) {
                // isRetrying makes sure only one polling subscription is started while the channel
                // is "NotCreated". Any other status does a single pollRoomPage.
                if (!model.isRetrying) {
                    model.isRetrying = true
                    model.pollingObservable(30L, true).subscribe {
                        model.pollRoomPage()
                    }
                }
            } else {
                model.pollRoomPage()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.isFirstLoad = false
        // Resources are released and the surface is detached while the activity is not visible.
        // onResume attaches the surface again.
        viewModel.releaseResources()
        viewModel.setSurface(null)
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
    }

    /**
     * The surface is handed to the view model whenever it is created and is cleared when it is
     * destroyed.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        viewModel.setSurface(holder.surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        viewModel.setSurface(null)
    }
}
