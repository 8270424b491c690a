/*
 * Handles a click on a HasRegisteredDialog button. Mode 0 opens UserBrowserActivity, and any other
 * mode passes the current event info to EventActivity.onEventInfo.
 */
package com.syletro.event

import android.view.View
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import navigation.launchActivity

// 对话框按钮的点击回调，mode 决定执行的动作
class ActivityCallbackFunction(
    private val dialog: HasRegisteredDialog,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog's callback must be an EventActivity, or the cast throws.
        val activity = dialog.callback as EventActivity
        when(mode) {
            0 -> {
                launchActivity(activity, UserBrowserActivity::class.java, com.syletro.common.SingleArgumentLambda(13))
            }
            else -> activity.viewModel().eventInfo().value?.let { activity.onEventInfo(it) }
        }

    }
}
