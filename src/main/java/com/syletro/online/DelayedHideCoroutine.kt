/*
 * Waits three seconds, then hides the progress view and shows the player on the main thread, since
 * views must change there.
 */
package com.syletro.online

import com.syletro.online.databinding.ActivityYoutubePlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedHideCoroutine(
    private val binding: ActivityYoutubePlayerBinding
) {
    suspend fun run() {
        delay(3000L)
        withContext(Dispatchers.Main) {
            HideProgressCoroutine(binding).run()
        }
    }
}
