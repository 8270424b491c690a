/*
 * Suspending wrapper that hides the player controls by calling onPlaybackReady on the activity.
 */
package com.syletro.online

class HideControlsCoroutine(private val activity: BasePlayerActivity) {
    suspend fun execute() {
        activity.onPlaybackReady()
    }
}
