/*
 * Waits 2000 ms in the calling coroutine, then sets the content layout to GONE so it takes no
 * space.
 */
package com.syletro.android.accupass.page.feedback

import android.view.View
import kotlinx.coroutines.delay

class FeedbackHintHider(private val activity: FeedbackActivity) {

    suspend fun hide() {
        delay(2000)
        activity.viewPageFeedbackBinding.contentLayout.visibility = View.GONE
    }

}
