/*
 * Click handler that closes the popup window it was given, whatever view was clicked.
 */
package com.syletro.android.accupass.page.event

import android.view.View
import android.widget.PopupWindow

class PopupDismissClickListener(private val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        popupWindow.dismiss()
    }
}
