/*
 * Renders a bulleted, read-only list of reasons in a one-button dialog. The reasons arrive as the
 * ERROR_REASONS argument and are read in onAttach. Each reason becomes a TextView in a vertical
 * LinearLayout, which is placed in the binding's frame, and wrapped lines are indented past the
 * bullet.
 */
package com.syletro.accountmanage.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.util.ViewHelper
import com.syletro.common.R as CommonR
import com.syletro.common.databinding.DialogOneActionBinding
import com.syletro.common.dialog.OneActionDialog

class CanNotDeleteAccountViewInfoDialog : OneActionDialog() {
    private val bulletPrefix = "・"
    /**
     * Filled in onAttach, so it must not be read before the dialog is attached.
     */
    lateinit var errorList: ArrayList<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorList = arguments?.getStringArrayList("ERROR_REASONS") ?: ArrayList()
    }

    override fun onContentBound() {
        val error = errorList.map { "$bulletPrefix$it" }
        context?.let { context ->
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                error.forEachIndexed { idx, errorMsg ->
                    val shouldShowMargin = idx < error.size - 1
                    this@CanNotDeleteAccountViewInfoDialog.context?.let { context ->
                        TextView(context).apply {
                            if (shouldShowMargin) ViewHelper.setMargins(this, 0, 0, 0, 4)
                            setTextColor(ContextCompat.getColor(context, CommonR.color.blue_gray6))
                            setTextAppearance(CommonR.style.b3)
                            // Indent wrapped lines so they align after the bullet
                            val width = paint.measureText(bulletPrefix).toInt()
                            val wrappingSpan = SpannableString(errorMsg)
                            wrappingSpan.setSpan(
                                LeadingMarginSpan.Standard(0, width),
                                0,
                                wrappingSpan.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            text = wrappingSpan
                            // Inside TextView.apply, addView resolves to the enclosing
                            // LinearLayout, so the row is attached to the list.
                            addView(this)
                        }
                    }
                }

                (binding as DialogOneActionBinding).frame.addView(this)
            }
        }
        // Runs even when there are no reasons or no context, so the frame may be shown empty.
        ViewHelper.setVisibleOrInvisible((binding as DialogOneActionBinding).frame, true)
    }
}
