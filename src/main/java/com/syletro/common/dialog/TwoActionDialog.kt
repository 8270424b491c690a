/*
 * Shows a dialog with a title, a description and two actions, each of which runs its optional
 * callback and then dismisses. createBinding checks and binds the layout's views. setupViews then
 * fills the texts from the arguments, lets subclasses handle the icon through applyIconVisibility,
 * and can rearrange the two actions side by side. The callbacks are read at click time, while
 * showCloseButton is read only once, in setupViews.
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
import com.syletro.common.RoundConstraintLayout
import com.syletro.common.base.BaseDialogFragment
import com.syletro.common.databinding.DialogTwoActionBinding
import extensions.dpToPx

open class TwoActionDialog : BaseDialogFragment<DialogTwoActionBinding>() {
    final override fun getTrackingCategory(): String {
        return "TwoActionDialog"
    }

    final override fun getScreenName(): String {
        return "TwoActionDialog"
    }

    /**
     * Receives the IS_SHOW_ICON argument, which defaults to true; this base version ignores it, so
     * the icon keeps its layout state unless a subclass overrides this method.
     */
    open fun applyIconVisibility(isShowIcon: Boolean) {
        // do nothing
    }

    // Binds each required child view; the last id looked up names the missing one
    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTwoActionBinding {
        val view = inflater.inflate(R.layout.dialog_two_action, container, false)
        var id = R.id.flContent
        val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (flContent != null) {
            id = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivIcon != null) {
                id = R.id.leftSide
                // The guidelines are checked for presence only and are not passed to the binding.
                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                    id = R.id.rcContent
                    val rcContent = ViewBindings.findChildViewById<RoundConstraintLayout>(view, id)
                    if (rcContent != null) {
                        id = R.id.rightSide
                        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                            val rootLayout = view as ConstraintLayout
                            id = R.id.tvDescription
                            val tvDescription = ViewBindings.findChildViewById<TextView>(view, id)
                            if (tvDescription != null) {
                                id = R.id.tvFirstAction
                                val tvFirstAction = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvFirstAction != null) {
                                    id = R.id.tvSecondAction
                                    val tvSecondAction = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvSecondAction != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvTitle != null) {
                                            return DialogTwoActionBinding(
                                                rootLayout, flContent, ivIcon, rcContent, rootLayout,
                                                tvDescription, tvFirstAction, tvSecondAction, tvTitle
                                            )
                                        }
                                    }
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

    var onFirstAction: ((View) -> Unit)? = null
    var onSecondAction: ((View) -> Unit)? = null
    /**
     * Must be set before setupViews runs; when true, a click anywhere on the root layout dismisses
     * the dialog.
     */
    var showCloseButton: Boolean = false

    final override fun setupViews(viewBinding: DialogTwoActionBinding) {
        // Back press and outside touches can dismiss this dialog, unlike the loading dialog.
        setCancelable(true)
        val titleString = requireArguments().getString("title", "")
        val msgString = requireArguments().getString("description", "")
        val firstActionString = requireArguments().getString("first_action", "")
        val secondActionString = requireArguments().getString("second_action", "")
        // getInt returns 0 when the key is absent, so the actions keep their layout arrangement
        // unless the caller passes 1.
        val actionOrientationInt = requireArguments().getInt("action_orientation")
        val isShowIcon = requireArguments().getBoolean("IS_SHOW_ICON", true)
        viewBinding.title.text = titleString
        viewBinding.message.text = msgString
        viewBinding.firstAction.text = firstActionString
        viewBinding.secondAction.text = secondActionString
        // The callback gets the clicked view before the dismiss; a null callback still dismisses.
        viewBinding.firstAction.setOnClickListener {
            onFirstAction?.invoke(it)
            dismiss()
        }
        viewBinding.secondAction.setOnClickListener {
            onSecondAction?.invoke(it)
            dismiss()
        }
        applyIconVisibility(isShowIcon)
        // Places the two actions side by side, the second one on the start side
        if (actionOrientationInt == 1) {
            // A width of 0 lets the constraints decide the width. The first action starts at the
            // second's end and the second ends at the first's start, so the two form a horizontal
            // chain across contentLayout, and the two 4 dp margins leave an 8 dp gap between them.
            val firstParams = binding.firstAction.layoutParams as ConstraintLayout.LayoutParams
            firstParams.width = 0
            firstParams.startToEnd = binding.secondAction.id
            firstParams.endToEnd = binding.contentLayout.id
            firstParams.bottomToBottom = binding.contentLayout.id
            // The first action sits 16 dp above the bottom of contentLayout; the second aligns its
            // top with the first and is also constrained to the bottom, so both share one row.
            firstParams.bottomMargin = requireContext().dpToPx(16)
            firstParams.marginStart = requireContext().dpToPx(4)
            val secondParams = binding.secondAction.layoutParams as ConstraintLayout.LayoutParams
            secondParams.width = 0
            // Clears any top-to-bottom constraint the layout gave the second action, which would
            // otherwise pull it below another view and fight the top-to-top alignment set next.
            secondParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            secondParams.startToStart = binding.contentLayout.id
            secondParams.endToStart = binding.firstAction.id
            secondParams.topToTop = binding.firstAction.id
            secondParams.bottomToBottom = binding.contentLayout.id
            secondParams.topMargin = 0
            secondParams.marginEnd = requireContext().dpToPx(4)
        }
        if (showCloseButton) {
            binding.rootLayout.setOnClickListener {
                dismiss()
            }
        }


    }
}
