/*
 * Shows the contact details for an organizer-initiated refund, taken from the
 * OrganizerInitiatedRefundInfoModel passed under the "CONTACT_METHOD" argument. If that argument
 * is missing, the dialog closes at once. Otherwise setupViews fills in the title, the contact
 * name, the contact info and the refund remark. The contact info becomes either a tap that goes to
 * contentPresenter or links that open WebActivity. The dialog is then made non-cancelable, so the
 * action button is the way to close it.
 */
package com.syletro.ticket

import android.content.Intent
import android.util.Patterns
import com.syletro.android.accupass.WebActivity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syletro.common.base.BaseDialogFragment
import com.syletro.core.model.RefundType
import com.syletro.core.service.OrganizerInitiatedRefundInfoModel
import com.syletro.ticket.content.TicketActivityAction
import com.syletro.ticket.databinding.DialogContactMethodBinding
import ext.linkifyUrls
import ext.setDebouncedClickListener

class ContactMethodDialog : BaseDialogFragment<DialogContactMethodBinding>() {
    var careerListener: ((Any?) -> Unit)? = null
    /**
     * Gets contact(name, info) when an e-mail contact is tapped; while it is null the tap does
     * nothing.
     */
    var contentPresenter: TicketActivityAction? = null


    override fun getScreenName(): String {
        return "ContactMethodDialog"
    }


    override fun getTrackingCategory(): String {
        return "ContactMethodDialog"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogContactMethodBinding {
        return DialogContactMethodBinding.inflate(inflater,container,false)
    }

    override fun setupViews(binding: DialogContactMethodBinding) = with(binding) {
        val model =
            requireArguments().getParcelable<OrganizerInitiatedRefundInfoModel>("CONTACT_METHOD")
        // Without the parcelable no view is filled and the dialog does not stay on screen.
        if(model==null){
            dismiss()
        }else {
            tvTitle.text = getString(RefundType.OrganizerInitiatedRefund.value)
            tvAction.text = getString(com.syletro.strings.R.string.understand)

            tvContactWindowContent.text = model.refundContactName
            tvContactMethodContent.text = model.refundContactInfo

            // Contact info that is a full e-mail address becomes a single click target that passes
            // name and address to contentPresenter. Any other text is scanned for URLs, each
            // opening in WebActivity.
            if (Patterns.EMAIL_ADDRESS.matcher(model.refundContactInfo).matches()) {
                tvContactMethodContent.text = model.refundContactInfo
                tvContactMethodContent.setDebouncedClickListener {
                    contentPresenter?.contact(model.refundContactName, model.refundContactInfo)
                }
            } else {
                tvContactMethodContent.linkifyUrls(model.refundContactInfo) {
                    startActivity(Intent(requireContext(), WebActivity::class.java).putExtra("url", it))
                }
            }

            // Links in the refund remark also open in WebActivity, passed under the "url" extra.
            tvRefundMethodDescriptionContent.linkifyUrls(model.refundRemark) {
                startActivity(Intent(requireContext(), WebActivity::class.java).putExtra("url", it))
            }

            tvAction.setDebouncedClickListener {

                dismiss()
            }

            // This is set only when a model is present, so back presses and outside taps do not
            // close a filled dialog; tvAction does.
            setCancelable(false)
        }

    }

}
