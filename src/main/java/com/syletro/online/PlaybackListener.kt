package com.syletro.online

/** What a player screen does when its video is ready and when playback is to start. */
interface PlaybackListener {
    fun onPlaybackReady()
    fun execute() {}
}
