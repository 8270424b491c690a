/*
 * Hides the progress view and shows the player container; DelayedHideCoroutine calls it on
 * Dispatchers.Main because it touches views.
 */
package com.syletro.online

import android.view.View
import com.syletro.online.databinding.ActivityYoutubePlayerBinding
import util.setVisibleOrInvisible

class HideProgressCoroutine(
    private val binding: ActivityYoutubePlayerBinding
) {
    suspend fun run() {
        binding.progressView.visibility = View.GONE
        binding.playerContainer.setVisibleOrInvisible(true)
    }
}
