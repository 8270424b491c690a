/*
 * If the view model holds a player, casts it to WebViewYouTubePlayer and posts a PlayerSetupTask
 * to its d; with no player it does nothing.
 */
package com.syletro.online

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import app.dispatch.PlayerSetupTask

class PostPlayerCoroutine(
    private val activity: YoutubeActivity
) {
     fun run(){
            activity.viewModel.youTubePlayer?.let { player ->
                val webViewPlayer = player as WebViewYouTubePlayer
                webViewPlayer.d.post(PlayerSetupTask(webViewPlayer, 1))
            }
        }
}
