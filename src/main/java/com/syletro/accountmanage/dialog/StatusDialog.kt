/*
 * Shows a status dialog whose text comes from the description argument. The binding is built by
 * hand in createBinding, which checks each required child of dialog_status before wrapping them.
 * show applies the app dialog theme before displaying.
 */
package com.syletro.accountmanage.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.syletro.accountmanage.R
import com.syletro.accountmanage.databinding.DialogStatusBinding
import com.syletro.common.base.BaseDialogFragment

open class StatusDialog :
    BaseDialogFragment<DialogStatusBinding>() {
    override fun getTrackingCategory(): String {
        return "StatusDialog"
    }

    override fun setupViews(binding: DialogStatusBinding) {
        // A missing description shows empty text; requireArguments throws if no arguments were
        // set.
        val description = requireArguments().getString("description", "")
        binding.also {
            it.statusText.text = description
        }
    }

    override fun getScreenName(): String {
        return "StatusDialog"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogStatusBinding {
        val view = inflater.inflate(R.layout.dialog_status, container, false)
        // id always holds the view being checked, so on failure the exception names the first
        // missing child.
        var id = R.id.leftSide
        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
            id = R.id.pbLoading
            if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
                id = R.id.rightSide
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    // The layout root must be a ConstraintLayout; it is passed both as the binding
                    // root and as the second constructor argument.
                    val layout = view as ConstraintLayout
                    id = R.id.tvDescription
                    val descriptionView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (descriptionView != null) {
                        return DialogStatusBinding(layout, layout, descriptionView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The style is set on every show call, before super.show creates the dialog, so the theme
        // takes effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.syletro.common.R.style.AppDialogTheme
        )
        super.show(manager, tag)
    }
}
