/*
 * Shows a progress indicator with a description and no actions, without dimming the screen behind
 * it. createBinding only confirms that the progress bar, the guidelines and the description exist,
 * because the binding keeps just the root layout. setupViews reads no arguments. The style is set
 * in show, before the base class shows the fragment.
 */
package com.syletro.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.syletro.common.R
import com.syletro.common.base.BaseDialogFragment
import com.syletro.common.databinding.DialogStatusLoadingViewBinding

open class StatusLoadingDialog : BaseDialogFragment<DialogStatusLoadingViewBinding>() {
    final override fun getTrackingCategory(): String {
        return "StatusLoadingDialog"
    }

    final override fun getScreenName(): String {
        return "StatusLoadingDialog"
    }

    // Checks each required child view; the last id looked up names the missing one
    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogStatusLoadingViewBinding {
        val view = inflater.inflate(R.layout.dialog_status_loading_view, container, false)
        var id = R.id.ivIcon
        // The view under ivIcon is looked up as a ProgressBar.
        if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
            id = R.id.leftSide
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.rightSide
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    val rootLayout = view as ConstraintLayout
                    id = R.id.tvDescription
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // Only the root layout is kept, passed in both constructor positions; the
                        // children checked above cannot be reached through this binding.
                        return DialogStatusLoadingViewBinding(rootLayout, rootLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun setupViews(viewBinding: DialogStatusLoadingViewBinding) {

    }


    final override fun onResume() {
        super.onResume()
        // Set on each resume so that the screen behind the dialog stays undarkened.
        dialog?.window?.setDimAmount(0f)
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
        super.show(manager, tag)
    }
}
