/*
 * Builds the body of a one-button dialog shown when the account cannot be deleted: a styled
 * TextView in which one phrase becomes a link. Tapping the link posts a fragment result and
 * dismisses the dialog.
 */
package com.syletro.accountmanage.dialog

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.util.ViewHelper
import com.syletro.common.R as CommonR
import com.syletro.common.databinding.DialogOneActionBinding
import com.syletro.common.dialog.OneActionDialog
import com.syletro.strings.R

class CanNotDeleteAccountNeedContactCsDialog : OneActionDialog() {

    override fun onContentBound() {
        context?.let { context ->
            TextView(context).apply {
                setTextColor(ContextCompat.getColor(context, CommonR.color.blue_gray6))
                setTextAppearance(CommonR.style.b3)
                val boldString = context.getString(R.string.please_refer_related_instructions)
                val orignString = context.getString(R.string.related_instructions)
                // The link range is measured inside the full instructions string; for example, a
                // phrase found at index 12 with length 6 spans 12 to 18.
                val startPos = orignString.indexOf(boldString)

                ViewHelper.setClickableSpan(
                    this,
                    boldString,
                    startPos,
                    startPos + boldString.length,
                    true,
                    ::contactCS
                )
                (binding as DialogOneActionBinding).frame.addView(this)
            }
            // Runs only when the dialog has a context, so a detached dialog leaves the frame
            // untouched.
            ViewHelper.setVisibleOrInvisible((binding as DialogOneActionBinding).frame, true)

        }
    }

    /** The clickable instructions ask the screen below to open customer service, as its button does. */
    private fun contactCS() {
        setFragmentResult("ONCLICK", bundleOf("BUNDLE_KEY" to "CLICK_CS"))
        dismiss()
    }
}
