/*
 * Focuses the view first, then asks the input method service to show the soft keyboard;
 * SHOW_IMPLICIT marks the request as not made directly by the user.
 */
package app.event.filter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses [view] and opens the soft keyboard for it. */
class ShowKeyboardRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
