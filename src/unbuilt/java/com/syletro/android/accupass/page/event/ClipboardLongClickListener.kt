/*
 * Long-press handler that runs clipToClipboard on the object reached through parent.parent.parent.
 */
package com.syletro.android.accupass.page.event

import android.view.View

class ClipboardLongClickListener(val parent: ViewInitialLambda) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        parent.parent.parent.clipToClipboard()
        // Returning true marks the long press as consumed, so no ordinary click is dispatched
        // after it.
        return true
    }
}
