/*
 * Dialog whose clicks send ticket and register-again requests to the hosting activity, with an
 * image that closes it. createBinding inflates and checks the layout. setupViews wires the clicks
 * and decides whether the register-again view shows. onAttach sets listener, which each forwarded
 * click reads when it fires.
 */
package com.syletro.event

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.util.setDebouncedClickListener
import app.ui.util.setVisibleOrInvisible
import com.syletro.common.base.BaseDialogFragment
import com.syletro.event.databinding.DialogHasRegisteredEventBinding

class HasRegisteredDialog : BaseDialogFragment<DialogHasRegisteredEventBinding>() {

    /**
     * Stays null when the host activity is not an EventUiMarker; the safe calls then make these
     * clicks do nothing.
     */
    var listener: EventUiMarker? = null

    override fun setupViews(binding: DialogHasRegisteredEventBinding) {
        binding as DialogHasRegisteredEventBinding
        // The flag defaults to true when the argument is missing. False hides the view with GONE,
        // so it takes no layout space.
        val isShowRegisterAgain =
            requireArguments().getBoolean("is_show_register_again", true)

        binding.eventDateText.setDebouncedClickListener {
            listener?.onTicketClick()
        }

        binding.eventTitleText.apply {
            if (isShowRegisterAgain) {
                setVisibleOrInvisible(true)
            } else {
                visibility = View.GONE
            }

            // The click handler is attached whether or not the view is shown.
            setDebouncedClickListener {
                listener?.onRegisterAgain()
            }
        }
        binding.eventImage.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogHasRegisteredEventBinding {
        val view = inflater.inflate(R.layout.dialog_has_registered_event, container, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var missingId = R.id.ivClose
        // Views are looked up in a fixed order, and missingId is updated before each lookup, so
        // the first absent view is the one reported. For example, with ivClose and iv_top present
        // but llContent absent, the error names llContent. Only the close image, the
        // register-again text and the use-ticket text go into the binding; the other views just
        // have to exist.
        val closeImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (closeImage != null) {
            missingId = R.id.iv_top
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                missingId = R.id.llContent
                if (ViewBindings.findChildViewById<LinearLayout>(view, missingId) != null) {
                    missingId = R.id.tvRegisterAgain
                    val registerAgainText = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (registerAgainText != null) {
                        missingId = R.id.tvSubTitle
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            missingId = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                missingId = R.id.tvUseTicket
                                val useTicketText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (useTicketText != null) {
                                    return DialogHasRegisteredEventBinding(
                                        view as ConstraintLayout,
                                        closeImage,
                                        registerAgainText,
                                        useTicketText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the id, so the message names the
        // missing layout view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The screen name and the tracking name are the same fixed string.
     */
    override fun getTrackingCategory(): String {
        return "HasRegisteredDialog"
    }

    override fun getScreenName(): String {
        return "HasRegisteredDialog"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the activity does not implement EventUiMarker, the cast throws. The exception is
        // caught and dropped, which leaves listener unchanged.
        try {
            listener = activity as EventUiMarker?
        } catch (e: Exception) {
            e.toString()
        }
    }
}
