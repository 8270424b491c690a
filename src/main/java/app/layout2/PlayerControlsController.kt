/*
 * Drives the video player's on-screen controls. It lays out the surface and seek bar for
 * fullscreen or inline mode, shows and hides the overlay, title, time, icons and spinner, and
 * turns taps on the left and right areas into 10-second seeks. Taps write a ControlViewStatus to
 * sheetLiveData, and observeViewModel routes that, buffering, duration, position and playing-state
 * LiveData to observer objects built with this controller or the activity. Two coroutine jobs are
 * shared state: controlsJob hides the controls 2 s after scheduleAutoHide, and overlayJob clears
 * the seek text 2 s after showSeekText. Starting either job cancels its previous run, and
 * onDestroy cancels both.
 */
package app.layout2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.syletro.online.R.drawable
import com.syletro.online.ivsplayer.IVSPlayerActivity
import com.syletro.online.ivsplayer.PlayerActivityViewModel
import com.syletro.online.ivsplayer.PlayerEventHandler
import com.syletro.online.ivsplayer.PlayingState
import com.syletro.strings.R.string
import app.analytics.ViewAnimatorListener
import com.syletro.online.ivsplayer.layoutManager.ControlViewStatus
import livedata.LiveDataHelper
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method reaches its views through activity.binding and activity.videoControlBinding, so the
 * activity's bindings must be inflated before any of them runs.
 */
class PlayerControlsController(
    @JvmField val activity: IVSPlayerActivity,
    @JvmField val viewModel: PlayerActivityViewModel
) : PlayerControls {

    /**
     * Holds the pending 2 s overlay cleanup. showSeekText replaces it, and
     * setControlsVisible(true) and onDestroy cancel it.
     */
    @JvmField var overlayJob: Job? = null
    /**
     * Holds the pending auto-hide. Each scheduleAutoHide call cancels the previous job, so only
     * the latest 2 s countdown hides the controls.
     */
    @JvmField var controlsJob: Job? = null
    // A tap on the right side seeks forward (ObjectAdapter case 27): more while the forward
    // overlay shows, first with the controls while they show, else it only shows the controls.
    val forwardClickListener = View.OnClickListener {
        // The checks run in this order, so an open forward overlay wins over the controls overlay.
        // Repeated taps while it shows call rewind(activity, true), which adds to forwardSeconds
        // (10, then 20, then 30).
        when {
            activity.videoControlBinding.layoutForwardSeek.visibility == View.VISIBLE -> {
                rewind(activity, true)
                viewModel.sheetLiveData.value = ControlViewStatus.Forward
            }
            activity.binding.layoutOverlay.visibility == View.VISIBLE -> {
                rewind(activity, false)
                viewModel.sheetLiveData.value = ControlViewStatus.ForwardWithControl
            }
            else -> viewModel.sheetLiveData.value = ControlViewStatus.ControlsShow
        }
    }
    @JvmField val forwardTapAction = SkipClickListener(this, 0)
    /**
     * Running forward total in seconds. rewind raises it in steps of 10, and fastForward and
     * resetSeekOverlay set it to 0. showSeekText(activity, true) prints it.
     */
    var forwardSeconds = 0
    @JvmField val backTapAction = SkipClickListener(this, 1)
    /**
     * Running backward total in seconds. fastForward raises it in steps of 10, and rewind and
     * resetSeekOverlay set it to 0. showSeekText(activity, false) prints it.
     */
    var backSeconds = 0
    // The left side mirrors forwardClickListener.
    val backClickListener = View.OnClickListener {
        // An open back overlay leads to fastForward(activity, true), which adds 10 to backSeconds
        // on each repeated tap.
        when {
            activity.videoControlBinding.layoutBackSeek.visibility == View.VISIBLE -> {
                fastForward(activity, true)
                viewModel.sheetLiveData.value = ControlViewStatus.Back
            }
            activity.binding.layoutOverlay.visibility == View.VISIBLE -> {
                fastForward(activity, false)
                viewModel.sheetLiveData.value = ControlViewStatus.BackWithControl
            }
            else -> viewModel.sheetLiveData.value = ControlViewStatus.ControlsShow
        }
    }
    override fun observeViewModel() {
        // Each LiveData goes to an observer object chosen by an int code, with the activity passed
        // as lifecycle owner.
        LiveDataHelper.observe(viewModel.durationTextLiveData, activity, StatusObserver(activity, this, 2))
        LiveDataHelper.observe(viewModel.positionTextLiveData, activity, StatusObserver(activity, this, 3))
        LiveDataHelper.observe(viewModel.durationLiveData, activity, PlayerEventHandler(activity, 7))
        LiveDataHelper.observe(viewModel.liveEventLiveData, activity, PlayerEventHandler(activity, 8))
        LiveDataHelper.observe(viewModel.qualityLiveData, activity, PlayerEventHandler(activity, 9))
        LiveDataHelper.observe(
            viewModel.playingStateLiveData,
            activity,
            PlayerEventHandler(activity, 10)
        )
        LiveDataHelper.observe(viewModel.bufferingLiveData, activity, StatusObserver(this, activity, 0))
        // sheetLiveData receives the ControlViewStatus written by the two tap listeners, so each
        // tap reaches the StatusObserver built with code 1.
        LiveDataHelper.observe(viewModel.sheetLiveData, activity, StatusObserver(this, activity, 1))
    }

    /**
     * Fullscreen pins the surface to all four container edges and puts the seek bar at the
     * container bottom. Inline mode leaves the surface's bottom unconstrained and centres the seek
     * bar on viewShadow.
     */
    override fun setVideoLayoutCentered(isFullscreen: Boolean) {
        val surfaceParams = activity.binding.surfaceView.layoutParams as ConstraintLayout.LayoutParams
        surfaceParams.startToStart = activity.binding.layoutContainer.id
        surfaceParams.topToTop = activity.binding.layoutContainer.id
        surfaceParams.endToEnd = activity.binding.layoutContainer.id
        // A value of -1 is ConstraintLayout's UNSET, so inline the surface hangs from the top of
        // the container.
        surfaceParams.bottomToBottom = if (isFullscreen) activity.binding.layoutContainer.id else -1

        val seekParams = activity.binding.seekBar.layoutParams as ConstraintLayout.LayoutParams
        seekParams.startToStart = activity.binding.layoutContainer.id
        // Inline, both top and bottom point at viewShadow, which centres the seek bar vertically
        // over the shadow.
        seekParams.topToTop = if (isFullscreen) -1 else activity.binding.viewShadow.id
        seekParams.endToEnd = activity.binding.layoutContainer.id
        seekParams.bottomToBottom =
            if (isFullscreen) activity.binding.layoutContainer.id else activity.binding.viewShadow.id

        if (isFullscreen) {
            setBottomBarVisible(activity, false)
            seekParams.bottomMargin = ContextUtils.dpToPx(activity, 24)
        } else {
            setBottomBarVisible(activity, true)
            seekParams.bottomMargin = 0
        }

        if (isFullscreen) {
            activity.binding.seekBar.setPadding(
                ContextUtils.dpToPx(activity, 24), 0, ContextUtils.dpToPx(activity, 24), 0
            )
        } else {
            activity.binding.seekBar.setPadding(0, 0, 0, 0)
        }

        // Fullscreen uses the progress drawable with a background, because the bottom bar behind
        // it is hidden in that mode.
        activity.binding.seekBar.progressDrawable =
            if (isFullscreen) activity.getDrawable(drawable.seekbar_progress_with_bg) else activity.getDrawable(
                drawable.seekbar_progress
            )

        val titleParams = activity.binding.textTitle.layoutParams as ConstraintLayout.LayoutParams
        // Fullscreen widens the margins: title 24/14 dp against 16/6 dp inline, and imageBack
        // 24/14 dp against 14/6 dp.
        titleParams.leftMargin =
            if (isFullscreen) ContextUtils.dpToPx(
                activity, 24
            ) else ContextUtils.dpToPx(activity, 16)
        titleParams.bottomMargin =
            if (isFullscreen) ContextUtils.dpToPx(activity, 14) else ContextUtils.dpToPx(activity, 6)

        val replayParams = activity.binding.imageBack.layoutParams as ConstraintLayout.LayoutParams
        replayParams.rightMargin =
            if (isFullscreen) ContextUtils.dpToPx(activity, 24) else ContextUtils.dpToPx(
                activity, 14
            )
        replayParams.bottomMargin =
            if (isFullscreen) ContextUtils.dpToPx(activity, 14) else ContextUtils.dpToPx(activity, 6)
        // The params are changed in place without setLayoutParams, so these requestLayout calls
        // are what make the new constraints and margins take effect.
        activity.binding.seekBar.requestLayout()
        activity.binding.surfaceView.requestLayout()
    }


    override fun bindFullscreenClick() {
        // Installs the seek bar listener, shows the bottom bar, seek bar and play button, and
        // starts with the thumb hidden. imageBack is then anchored above the seek bar's end with a
        // 6 dp gap.
        activity.binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, activity))
        setBottomBarVisible(activity, true)
        ViewHelper.setVisibleOrInvisible(activity.binding.seekBar, true)
        ViewHelper.setVisibleOrInvisible(activity.binding.imagePlay, true)
        activity.binding.imagePlay.setOnClickListener(PlayPauseClickListener(this, activity))
        setSeekThumbVisible(activity, false)
        val replayParams = activity.binding.imageBack.layoutParams as ConstraintLayout.LayoutParams
        replayParams.endToEnd = activity.binding.seekBar.id
        replayParams.bottomToTop = activity.binding.seekBar.id
        replayParams.bottomMargin = ContextUtils.dpToPx(activity, 6)
        activity.binding.imageBack.requestLayout()
        activity.binding.surfaceView.setOnClickListener(PlayPauseClickListener(activity, this))
        // These same two listeners are reinstalled by resetSeekOverlay after each seek overlay
        // ends.
        activity.videoControlBinding.rightArea.setOnClickListener(forwardClickListener)
        activity.videoControlBinding.leftArea.setOnClickListener(backClickListener)
    }

    override fun setControlsVisible(show: Boolean) {
        // Showing uses ViewHelper.setVisibleOrInvisible, while hiding sets GONE directly.
        if (show) {
            val binding = activity.binding
            ViewHelper.setVisibleOrInvisible(binding.layoutOverlay, true)
            ViewHelper.setVisibleOrInvisible(binding.viewCover, true)
            ViewHelper.setVisibleOrInvisible(binding.viewOverlay, true)
            ViewHelper.setVisibleOrInvisible(binding.imageReplay, true)
            ViewHelper.setVisibleOrInvisible(binding.imageBack, true)
            setSideControlsVisible(activity, true)
            ViewHelper.setVisibleOrInvisible(binding.seekBar, true)
            ViewHelper.setVisibleOrInvisible(activity.videoControlBinding.rewindIcon, true)
            ViewHelper.setVisibleOrInvisible(activity.videoControlBinding.forwardIcon, true)
            setSeekThumbVisible(activity, true)
            // An open seek overlay is closed at once rather than after its 2 s delay. Cancelling
            // first stops the pending job from hiding the controls that were just shown.
            if (activity.videoControlBinding.seekText.visibility == View.VISIBLE) {
                overlayJob?.cancel()
                resetSeekOverlay(activity)
            }
            // Runs after resetSeekOverlay has set seekText to GONE, so setSkipButtonsVisible does
            // not return early here. While buffering, the spinner replaces the play button.
            if (viewModel.bufferingLiveData.value == true) {
                setSkipButtonsVisible(activity, true)
                binding.imagePlay.visibility = View.GONE
            } else {
                setSkipButtonsVisible(activity, false)
                ViewHelper.setVisibleOrInvisible(binding.imagePlay, true)
            }
        } else {
            val binding = activity.binding
            binding.imagePlay.visibility = View.GONE
            binding.layoutOverlay.visibility = View.GONE
            binding.viewCover.visibility = View.GONE
            binding.viewOverlay.visibility = View.GONE
            binding.imageReplay.visibility = View.GONE
            binding.imageBack.visibility = View.GONE
            setSideControlsVisible(activity, false)
            activity.videoControlBinding.rewindIcon.visibility = View.GONE
            activity.videoControlBinding.forwardIcon.visibility = View.GONE
            setSeekThumbVisible(activity, false)
            // In portrait the seek bar stays visible when the controls hide; only landscape
            // removes it.
            if (activity.isLandscape) {
                activity.binding.seekBar.visibility = View.GONE
            }
            // The spinner still tracks buffering while the controls are hidden.
            if (viewModel.bufferingLiveData.value == true) {
                setSkipButtonsVisible(activity, true)
            } else {
                setSkipButtonsVisible(activity, false)
            }
        }
    }

    override fun showSignalState() {
        // Only react once playback is within the tolerance of the end.
        val tolerance = 3333L
        // With a max of 120000, anything below 116667 returns early, so the rest only runs within
        // 3333 of the end.
        val maxPos = activity.binding.seekBar.max.toLong() - tolerance
        if (activity.binding.seekBar.progress < maxPos) return

        if (activity.isLandscape) {
            ViewHelper.setVisibleOrInvisible(activity.binding.seekBar, true)
            setSideControlsVisible(activity, true)
        } else {
            setSideControlsVisible(activity, true)
        }
        // Marks playback as paused and not buffering. It then drops every pending callback and
        // message on the view model's handler, since removeCallbacksAndMessages(null) matches all
        // of them.
        viewModel.playingStateLiveData.value = PlayingState.PAUSED
        viewModel.bufferingLiveData.value = false
        viewModel.handler.removeCallbacksAndMessages(null)
        viewModel.isReplayRestarted = false
        // Copies the duration text into the position text, so the time display reads as finished.
        viewModel.positionTextLiveData.value = viewModel.durationTextLiveData.value
    }

    fun setBottomBarVisible(activity: IVSPlayerActivity, show: Boolean) {
        val binding = activity.binding
        if (show) {
            ViewHelper.setVisibleOrInvisible(binding.viewShadow, true)
            ViewHelper.setVisibleOrInvisible(binding.viewTouchArea, true)
            ViewHelper.setVisibleOrInvisible(binding.viewDivider, true)
        } else {
            binding.viewShadow.visibility = View.GONE
            binding.viewTouchArea.visibility = View.GONE
            binding.viewDivider.visibility = View.GONE
        }
    }
    /**
     * Only the thumb is hidden (alpha 0 of 255); the bar itself keeps its visibility.
     */
    fun setSeekThumbVisible(activity: IVSPlayerActivity, show: Boolean) {
        activity.binding.seekBar.thumb.alpha = if (show) 255 else 0
    }
    fun setSkipButtonsVisible(activity: IVSPlayerActivity, show: Boolean) {
        val binding = activity.binding
        // While the seek text shows, this leaves the spinner and play button unchanged.
        if (activity.videoControlBinding.seekText.visibility == View.VISIBLE) return
        if (show) {
            ViewHelper.setVisibleOrInvisible(binding.progressBar, true)
            binding.imagePlay.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            // The play button only returns if imageBack is visible, so hiding the spinner while
            // the controls are hidden does not show it.
            if (binding.imageBack.visibility == View.VISIBLE) {
                ViewHelper.setVisibleOrInvisible(binding.imagePlay, true)
            }
        }
    }
    /**
     * Sets the same top margin on both tap areas without requesting a layout; resetSeekOverlay
     * passes 36 dp.
     */
    fun setControlsTopMargin(activity: IVSPlayerActivity, marginTop: Int) {
        val videoControlsBinding = activity.videoControlBinding
        val rightParams = videoControlsBinding.rightArea.layoutParams as ConstraintLayout.LayoutParams
        rightParams.topMargin = marginTop
        val leftParams = videoControlsBinding.leftArea.layoutParams as ConstraintLayout.LayoutParams
        leftParams.topMargin = marginTop
    }
    fun setSideControlsVisible(activity: IVSPlayerActivity, show: Boolean) {
        val binding = activity.binding
        if (show) {
            ViewHelper.setVisibleOrInvisible(binding.textTitle, true)
            ViewHelper.setVisibleOrInvisible(binding.textCurrentTime, true)
        } else {
            binding.textTitle.visibility = View.GONE
            binding.textCurrentTime.visibility = View.GONE
        }
    }
    /**
     * Plays a 100 ms scale pulse on forwardIcon (1, 1.04, 1) and stores it in
     * activity.fadeInAnimators. It clears forwardSeconds and then adjusts backSeconds.
     */
    fun fastForward(activity: IVSPlayerActivity, accumulate: Boolean) {
        viewModel.scheduleReplayRestart()
        val anims = activity.fadeInAnimators
        val icon = activity.videoControlBinding.forwardIcon
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    icon,
                    "scaleX",
                    1f,
                    1.04f,
                    1.0f
                ), ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.04f, 1.0f)
            )
            setDuration(100)
            start()
            anims.add(this)
        }
        forwardSeconds = 0
        // Above 10000 progress, backSeconds grows by 10 with accumulate or restarts at 10 without
        // it, and viewModel.rewind(false) runs. At 10000 or less, for example progress 8000,
        // backSeconds is 10 and rewind(true) runs whatever accumulate says.
        if (activity.binding.seekBar.progress > 10000) {
            if (accumulate) {
                backSeconds += 10
            } else {
                backSeconds = 10
            }
            viewModel.rewind(false)
        } else {
            backSeconds = 10
            viewModel.rewind(true)
        }
    }
    /**
     * Mirrors fastForward: it pulses rewindIcon, clears backSeconds and adjusts forwardSeconds.
     */
    fun rewind(activity: IVSPlayerActivity, accumulate: Boolean) {
        viewModel.scheduleReplayRestart()
        val anims = activity.fadeInAnimators
        val icon = activity.videoControlBinding.rewindIcon
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    icon,
                    "scaleX",
                    1f,
                    1.04f,
                    1.0f
                ), ObjectAnimator.ofFloat(icon, "scaleY", 1f, 1.04f, 1.0f)
            )
            setDuration(100)
            start()
            anims.add(this)
        }
        backSeconds = 0
        val progress = activity.binding.seekBar.progress
        val maxProgress = activity.binding.seekBar.max
        // The target uses the same 3333 tolerance as showSignalState; with a max of 120000 it is
        // 116667.
        val target = maxProgress - 3333L
        // With a max of 120000, progress 100000 is below 110000 and takes the accumulating branch.
        // Progress 112000 sets forwardSeconds to 10 and calls fastForward(target, true).
        if (progress < maxProgress - 10000) {
            if (accumulate) {
                forwardSeconds += 10
            } else {
                forwardSeconds = 10
            }
            viewModel.fastForward(target, false)
        } else {
            forwardSeconds = 10
            viewModel.fastForward(target, true)
        }
    }
    fun scheduleAutoHide(activity: IVSPlayerActivity) {
        controlsJob?.cancel()
        // The delay runs on Dispatchers.Default, and withContext returns to lifecycleScope's main
        // dispatcher before views are touched. lifecycleScope also cancels the job when the
        // activity is destroyed.
        controlsJob = activity.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                delay(2000L)
            }
            setControlsVisible(false)
        }
    }

    fun showSeekText(activity: IVSPlayerActivity, isForward: Boolean) {
        // Fades seekText in over 400 ms and tracks the animator in activity.fadeOutAnimators.
        val anims = activity.fadeOutAnimators
        val seekText = activity.videoControlBinding.seekText
        ObjectAnimator.ofFloat(seekText, "alpha", 0.0f, 1.0f).apply {
            setDuration(400)
            addListener(ViewAnimatorListener(2, seekText))
            start()
            anims.add(this)
        }

        val text = if (isForward) {
            String.format(
                activity.getString(string.forward_any_second, forwardSeconds.toString())
            )
        } else {
            String.format(activity.getString(string.back_any_second, backSeconds.toString()))
        }
        activity.videoControlBinding.seekText.text = text

        // Restarting the job on each tap means repeated seeks keep the overlay open until 2 s
        // after the last one.
        overlayJob?.cancel()
        overlayJob = activity.lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                delay(2000L)
            }
            activity.videoControlBinding.forwardIcon.visibility = View.GONE
            activity.videoControlBinding.rewindIcon.visibility = View.GONE
            setSeekThumbVisible(activity, false)
            setSideControlsVisible(activity, false)
            activity.binding.viewCover.visibility = View.GONE
            activity.binding.viewOverlay.visibility = View.GONE
            if (activity.isLandscape) {
                activity.binding.seekBar.visibility = View.GONE
            }
            // Resetting first sets seekText to GONE, so the buffering check below can show the
            // spinner without hitting setSkipButtonsVisible's early return.
            resetSeekOverlay(activity)
            if (viewModel.bufferingLiveData.value == true) {
                setSkipButtonsVisible(activity, true)
            }
        }
    }

    /**
     * Ends a seek overlay: it hides the text, sets both totals to 0, reinstalls the two side
     * listeners over any set since, and restores the 36 dp top margin.
     */
    fun resetSeekOverlay(activity: IVSPlayerActivity) {
        activity.videoControlBinding.seekText.visibility = View.GONE
        forwardSeconds = 0
        backSeconds = 0
        activity.videoControlBinding.rightArea.setOnClickListener(forwardClickListener)
        activity.videoControlBinding.leftArea.setOnClickListener(backClickListener)
        setControlsTopMargin(activity, ContextUtils.dpToPx(activity, 36))
    }

    override fun onDestroy() {
        // Cancels both pending 2 s jobs, so neither touches views after destruction.
        overlayJob?.cancel()
        controlsJob?.cancel()
    }
}
