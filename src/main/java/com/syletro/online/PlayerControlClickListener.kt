package com.syletro.online

import android.view.View
import com.syletro.online.databinding.ActivityYoutubePlayerBinding

/**
 * Click handler for the sound control. Mode 0 fades the activity's own controls, any other mode
 * those of the given binding.
 */
class PlayerControlClickListener(
    private val activity: YoutubeActivity,
    private val binding: ActivityYoutubePlayerBinding,
    private val tag: String,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 fades the activity's own controls, other modes those of the given binding
            0 -> {
                // In landscape each click flips fullScreen, and a null value stays null.
                if (activity.isLandscape) {
                    activity.viewModel.fullScreen.let {
                        it.value = it.value?.not()
                    }
                }
                binding.lyInterAction.selectTab(tag)
                activity.fadeOutView(activity.binding.llHint)
                // Cancels the activity's pending job after the fade starts.
                activity.launchedJob?.cancel()
            }

            else -> {
                if (activity.isLandscape) {
                    activity.viewModel.fullScreen.let {
                        it.value = it.value?.not()
                    }
                }
                binding.lyInterAction.selectTab(tag)
                activity.fadeOutView(binding.llHint)
                activity.launchedJob?.cancel()
            }
        }
    }
}
