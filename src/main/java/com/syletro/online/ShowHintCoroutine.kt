/*
 * Fades the hint layout in after 400 ms and fades it out 15 s later. The delays wait on
 * Dispatchers.Default, and each fade runs back on the caller's context; cancelling between the two
 * skips the fade-out.
 */
package com.syletro.online

import android.widget.LinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ShowHintCoroutine(
    private val activity: BasePlayerActivity,
    private val hintLayout: LinearLayout
) {
    suspend fun execute() {
        withContext(Dispatchers.Default) {
            delay(400L)
        }
        activity.fadeInDownHintView(hintLayout)

        withContext(Dispatchers.Default) {
            delay(15000L)
        }

        activity.fadeOutView(hintLayout)
    }
}
