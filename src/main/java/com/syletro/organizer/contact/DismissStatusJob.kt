/*
 * Waits two seconds, dismisses the fragment tagged StatusDialog if it is a StatusDialog, then
 * finishes the activity. DismissStatusJob wraps this as a suspend block taking a CoroutineScope.
 */
package com.syletro.organizer.contact

import com.syletro.common.dialog.StatusDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun OrganizerContactActivity.dismissStatus() {
    delay(2000)
    val fragment = supportFragmentManager.findFragmentByTag("StatusDialog")
    if (fragment is StatusDialog) fragment.dismissAllowingStateLoss()
    finish()
}

/** The block OrganizerContactCallback launches after showing the success dialog. */
class DismissStatusJob(private val activity: OrganizerContactActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = activity.dismissStatus()
}
