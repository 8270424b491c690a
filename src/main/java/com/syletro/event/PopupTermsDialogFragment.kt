/*
 * Bottom-sheet terms popup whose texts and image come from fragment arguments. setupViews fills
 * the title, shows the content and image only when they are non-empty, labels both buttons and
 * wires them through debounced PopupTermsClickAction instances, index 0 for cancel and 1 for
 * confirm. The agree checkbox then controls whether confirm can be pressed, and onCreateDialog
 * attaches a show listener to the sheet.
 */
package com.syletro.event

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syletro.common.base.BaseBottomSheetDialogFragment
import com.syletro.event.databinding.FragmentTermsBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.util.ViewHelper

class PopupTermsDialogFragment : BaseBottomSheetDialogFragment<FragmentTermsBinding>() {

    override fun getTrackingCategory(): String = "PopupTermsDialogFragment"

    override fun getScreenName(): String = "PopupTermsDialogFragment"

    @JvmField
    var listener: PopupTermsCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTermsBinding =
        FragmentTermsBinding.inflate(inflater, container, false)

    override fun setupViews(binding: FragmentTermsBinding): Unit = with(binding) {
        // Every argument read falls back to an empty string, first through getString's default and
        // then through ?: when arguments itself is null.
        titleTextview.text = arguments?.getString("title", "") ?: ""

        val content = arguments?.getString("content", "") ?: ""
        contentTextview.apply {
            // With content present the scroll container also gets the terms background; without it
            // the text view is set to GONE and takes no space.
            if (content.isNotEmpty()) {
                ViewHelper.setVisibleOrInvisible(this, true)
                text = content
                outlineNestedscrollview.setBackgroundResource(R.drawable.terms_background)
            } else {
                visibility = View.GONE
            }
        }

        val image = arguments?.getString("image", "") ?: ""
        imageImageview.apply {
            // Glide loads the image string into this view; an empty string hides the view instead
            // of loading.
            if (image.isNotEmpty()) {
                ViewHelper.setVisibleOrInvisible(this, true)
                Glide.with(this).load(image).into(this)
            } else {
                visibility = View.GONE
            }
        }

        cancelButton.apply {
            val title = arguments?.getString("negative_title", "") ?: ""
            this.text = title
            ViewHelper.setDebouncedClickListener(this, PopupTermsClickAction(this@PopupTermsDialogFragment, 0))
        }

        // Kept in a local so the checkbox listener below can toggle it.
        val confirmBt = confirmButton
        confirmBt.apply {
            val title = arguments?.getString("positive_title", "") ?: ""
            this.text = title
            ViewHelper.setDebouncedClickListener(this, PopupTermsClickAction(this@PopupTermsDialogFragment, 1))
        }

        agreeCheckbox.apply {
            val title = arguments?.getString("CHECK_title", "") ?: ""
            this.text = title
            // Confirm is enabled only while the box is checked; its state before the first toggle
            // is not set here.
            setOnCheckedChangeListener { _, isChecked -> confirmBt.isEnabled = isChecked }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(0))
        }
}
