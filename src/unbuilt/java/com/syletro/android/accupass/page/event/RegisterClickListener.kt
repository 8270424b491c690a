/*
 * Handles the register button. Users who are not logged in go through the login check. Logged-in
 * users go straight to recording the action and opening ticket purchase, unless the event has
 * popup terms. In that case they must confirm those terms first.
 */
package com.syletro.android.accupass.page.event

import android.view.View
import com.syletro.android.accupass.data.EventInfo
import com.syletro.android.accupass.page.dialog.PopupTermsDialogFragment
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.widget.OnOneOffClickListener

class RegisterClickListener(
    private val activity: EventActivity,
    private val eventInfo: EventInfo
): OnOneOffClickListener() {

    override fun onSClick(v: View?) {
        if (AccuAPIService.isNotLogin()) {
            activity.checkLogin()
        } else {
            // An empty popup list skips the terms dialog entirely.
            if (eventInfo.popupList.isNotEmpty()) {
                activity.showPopupTermsDialog(
                    "WHEN_EVENT_PAGE_CLICK_REGISTER",
                    eventInfo.popupList,
                    true,
                    object : PopupTermsDialogFragment.OnActionListener {

                        override fun onConfirm() {
                            activity.recordActionAndIntentToBuyTicketPage(eventInfo)
                        }

                        // Cancelling takes no action, so the purchase step is never started.
                        override fun onCancel() {

                        }
                    }
                )
            } else {
                activity.recordActionAndIntentToBuyTicketPage(eventInfo)
            }
        }
    }
}
