/*
 * Waits two seconds, closes the fragment's StatusDialog if one is attached, then asks the hosting
 * LoginActivity to start its next pages; the class wraps this as a suspend block over a
 * CoroutineScope.
 */
package com.syletro.login.register

import com.syletro.common.dialog.StatusDialog
import com.syletro.login.LoginActivity
import kotlinx.coroutines.delay

suspend fun RegisterFragment.dismissStatusDialogJob() {
    delay(2000)
    val dlg = childFragmentManager.findFragmentByTag("StatusDialog")
    if (dlg is StatusDialog) {
        // State loss is allowed because the delay may end after the fragment's state has been
        // saved.
        dlg.dismissAllowingStateLoss()
    }

    if (activity != null) {
        (activity as LoginActivity).startNextPages()
    }
}

/** The dismiss as the block RegisterDialogHandler launches in the fragment's lifecycle scope. */
class DismissStatusDialogJob(
    private val fragment: RegisterFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.dismissStatusDialogJob()
}
