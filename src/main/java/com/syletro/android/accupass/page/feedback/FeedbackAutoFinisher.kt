/*
 * Suspends for 2000 ms, then finishes the activity; if the coroutine is cancelled first, finish is
 * skipped.
 */
package com.syletro.android.accupass.page.feedback

import kotlinx.coroutines.delay

class FeedbackAutoFinisher(private val activity: FeedbackActivity) {

    suspend fun finishAfterDelay() {
        delay(2000)
        activity.finish()
    }

}
