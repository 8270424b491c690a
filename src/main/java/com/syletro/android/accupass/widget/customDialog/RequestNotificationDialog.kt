/*
 * Asks the user about notifications in a dialog that outside taps don't close. Its two buttons
 * forward to NotificationClickAction with the dialog and a distinct code.
 */
package com.syletro.android.accupass.widget.customDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syletro.android.accupass.databinding.DialogRequestNotificationBinding
import com.syletro.common.base.BaseDialogFragment
import extensions.setDebouncedClickListener
import listeners.NotificationClickAction

class RequestNotificationDialog :
    BaseDialogFragment<DialogRequestNotificationBinding>() {

    override fun getTrackingCategory(): String = RequestNotificationDialog::class.java.simpleName

    override fun getScreenName(): String = RequestNotificationDialog::class.java.simpleName

    override fun setupViews(binding: DialogRequestNotificationBinding) {
        with(binding) {
            // Only outside taps are blocked here; this line does not change isCancelable.
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRequestNotificationBinding =
        DialogRequestNotificationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Code 0 goes with tvUseTicket and code 1 with the close icon. Both listeners are
        // debounced, so repeated quick taps do not all go through.
        binding.tvUseTicket.setDebouncedClickListener(NotificationClickAction(this, 0))
        binding.ivClose.setDebouncedClickListener(NotificationClickAction(this, 1))
    }
}
