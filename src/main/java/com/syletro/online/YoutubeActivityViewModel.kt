/*
 * Holds the YouTube screen's UI state: LiveData observed by YoutubeActivity, plus a plain flag
 * read by PlayerEventListener. fullScreen starts false and playerVisible true, while the other two
 * start unset.
 */
package com.syletro.online

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class YoutubeActivityViewModel(mApp: Application) : BaseVM(mApp) {
    val controlsVisible = MutableLiveData<Boolean>()
    val fullScreen = MutableLiveData(false)
    val playerVisible = MutableLiveData(true)
    val hintVisible = MutableLiveData<PlayerConstants.PlayerState>()
    var config: YouTubePlayer? = null
    /**
     * Set true on PLAYING, false on PAUSED and after a reported ENDED.
     */
    var resumeOnReturn: Boolean = false
}
