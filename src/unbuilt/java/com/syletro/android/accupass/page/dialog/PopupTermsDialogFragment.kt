/*
 * Shows a bottom-sheet terms dialog built from a PopupObj. newInstance copies the object's title,
 * description, image URL, button texts and checkbox text into the fragment arguments, and
 * onViewCreated reads them back to fill the layout. An empty description or image URL hides that
 * view. Both buttons notify the optional listener and then dismiss the sheet. onCreateDialog makes
 * the sheet open fully expanded rather than at its default height.
 */
package com.syletro.android.accupass.page.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.syletro.android.accupass.R
import com.syletro.android.accupass.data.PopupObj
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class PopupTermsDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until setOnActionListener is called; until then, button taps only dismiss the
     * sheet.
     */
    private var listener : OnActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `?: ""` covers a missing arguments bundle, so the title falls back to an empty
        // string rather than null.
        requireView().findViewById<TextView>(R.id.title_textview).text = arguments?.getString(TITLE, "") ?: ""

        (arguments?.getString(CONTENT, "") ?: "").let { text ->
            if (text.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.content_textview).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.content_textview).text = text
                // The framed background is applied only when there is content text; otherwise the
                // layout's own background stays.
                requireView().findViewById<NestedScrollView>(R.id.outline_nestedscrollview).setBackgroundResource(R.drawable.terms_background)
            } else {
                // GONE rather than INVISIBLE, so an empty description takes up no space in the
                // sheet.
                requireView().findViewById<TextView>(R.id.content_textview).visibility = View.GONE
            }
        }

        (arguments?.getString(IMAGE, "") ?: "").let { url ->
            if (url.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.image_imageview).visibility = View.VISIBLE
                // Glide loads the URL asynchronously, crops the image to a circle and then sets it
                // into the same ImageView that was just made visible.
                Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(requireView().findViewById<ImageView>(R.id.image_imageview))
            } else {
                requireView().findViewById<ImageView>(R.id.image_imageview).visibility = View.GONE
            }
        }

        requireView().findViewById<TextView>(R.id.cancel_button).text = arguments?.getString(NEGATIVE_TITLE, "") ?: ""
        // The listener is notified before dismiss(), so its callback runs while the fragment is
        // still attached.
        requireView().findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirm_button).text = arguments?.getString(POSITIVE_TITLE, "") ?: ""
        requireView().findViewById<TextView>(R.id.confirm_button).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        requireView().findViewById<CheckBox>(R.id.agree_checkbox).text = arguments?.getString(CHECK_TITLE, "") ?: ""
        // The confirm button is only usable while the terms are agreed to
        requireView().findViewById<CheckBox>(R.id.agree_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            requireView().findViewById<TextView>(R.id.confirm_button).isEnabled = isChecked
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast works because BottomSheetDialogFragment creates a BottomSheetDialog, and the
        // show listener below needs that type to find the sheet.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open the bottom sheet fully expanded when shown
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // design_bottom_sheet is the Material library's id for the sheet container; if it is
            // not found, the sheet keeps its default state.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Setting the state only after the dialog is shown means the behavior is attached
                // to a laid-out sheet.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    interface OnActionListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * Call this before the user can tap a button; the listener is held only in this field, not in
     * the arguments.
     */
    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    companion object {
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val IMAGE = "image"
        /**
         * Key strings only need to be distinct, because the same constants are used both to write
         * and to read the arguments.
         */
        private const val CHECK_TITLE = "CHECK_title"
        private const val POSITIVE_TITLE = "positive_title"
        private const val NEGATIVE_TITLE = "negative_title"
        @JvmStatic
        fun newInstance(popupObject: PopupObj) =
            PopupTermsDialogFragment().apply {
                // Bundle.getString with a default returns that default for a null value, so any
                // null field here reads back as "" and hides its view.
                arguments = Bundle().apply {
                    putString(TITLE, popupObject.popupTitle)
                    putString(CONTENT, popupObject.popupDesc)
                    putString(IMAGE, popupObject.popupPhotoURL)
                    putString(POSITIVE_TITLE, popupObject.popupAcceptText)
                    putString(NEGATIVE_TITLE, popupObject.popupRejectText)
                    putString(CHECK_TITLE, popupObject.popupCheckText)
                }
            }
    }
}
