/*
 * Handles both activity results and fragment results for TicketActivity. An OK result that carries
 * a data intent restarts the activity's ticketManager. A fragment result holding "CLICK_LOGOUT"
 * under "BUNDLE_KEY" calls ContextUtils.restartToMain, and any other value is ignored.
 */
package com.syletro.ticket.content

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.ui.util.ContextUtils

class TicketResultListener(
    private val activity: TicketActivity
) : FragmentResultListener, ActivityResultCallback<ActivityResult> {
    companion object {
        /**
         * This is the same value as Activity.RESULT_OK.
         */
        private const val RESULT_CODE_OK = -1
    }

    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_CODE_OK -> result.data?.getIntExtra("POSITION", 0)?.let {
                activity.ticketManager.start()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val value = result.get("BUNDLE_KEY")
        if (value == "CLICK_LOGOUT") {
            ContextUtils.restartToMain(activity)
        }
    }
}
