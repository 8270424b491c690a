/*
 * Shows a dialog with a title, a description, one action and an optional warning icon, all read
 * from the fragment arguments. createBinding checks that the layout holds every required view.
 * setupViews then fills the bound views, wires the action and calls onContentBound so that
 * subclasses can add to the content. Callers set onActionClick and showCloseButton on the
 * instance, and showCloseButton is read only once, inside setupViews.
 */
package com.syletro.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.syletro.common.R
import com.syletro.common.base.BaseDialogFragment
import com.syletro.common.databinding.DialogOneActionBinding
import extensions.setDebouncedClickListener
import extensions.setVisibleOrInvisible

open class OneActionDialog : BaseDialogFragment<DialogOneActionBinding>() {
    /**
     * Called with the clicked action view just before the dialog dismisses itself; when this is
     * null the action only dismisses.
     */
    var onActionClick: ((View) -> Unit)? = null
    /**
     * Read once in setupViews, so it must be set before the views are set up; when true, a click
     * on the content view dismisses the dialog.
     */
    var showCloseButton: Boolean = false

    // Binds each required child view; the last id looked up names the missing one
    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOneActionBinding {
        val view = inflater.inflate(R.layout.dialog_one_action, container, false)
        var id = R.id.flContent
        val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (flContent != null) {
            id = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivIcon != null) {
                id = R.id.leftSide
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.rightSide
                    if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                        val rootLayout = view as ConstraintLayout
                        id = R.id.tvAction
                        val tvAction = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvAction != null) {
                            id = R.id.tvDescription
                            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvDescription != null) {
                                id = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvTitle != null) {
                                    return DialogOneActionBinding(
                                        rootLayout, flContent, ivIcon, rootLayout, tvAction, tvDescription,
                                        tvTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun setupViews(viewBinding: DialogOneActionBinding) {
        // Missing keys fall back to an empty string, and to false for the icon flag, so an absent
        // argument gives blank text and no icon; requireArguments throws if no arguments bundle
        // was set.
        val titleString = requireArguments().getString("title", "")
        val msgString = requireArguments().getString("description", "")
        val actionString = requireArguments().getString("action", "")
        val isShowIcon = requireArguments().getBoolean("IS_SHOW_ICON", false)
        // The binding's button gets the "title" argument and its title gets the "action" argument;
        // the action listener below is attached to that same title view.
        viewBinding.button.text = titleString
        viewBinding.message.text = msgString
        viewBinding.title.setText(actionString)
        viewBinding.title.setDebouncedClickListener {
            onActionClick?.invoke(it)
            dismiss()
        }
        // Runs after the texts and the action listener are set, so an override can rely on them,
        // and before the close-button and icon handling.
        onContentBound()
        if (showCloseButton) {
            binding.content.setOnClickListener { v -> dismiss() }
        }
        // Lấy id của drawable
        if (isShowIcon) {
            val drawableId = R.drawable.ic_warning

// Đặt hình ảnh cho ImageView
            viewBinding.icon.setImageResource(drawableId)
            viewBinding.icon.setVisibleOrInvisible(true)
        }

    }

    open fun onContentBound() {
        // do nothing
    }

    final override fun getTrackingCategory(): String {
        return "OneBtnDialog"
    }

    final override fun getScreenName(): String {
        return "OneBtnDialog"
    }
}
