/*
 * Dialog button handler that closes whichever dialog delivered the click, doing nothing when it is
 * null.
 */
package com.syletro.android.accupass.page.event

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
    }
}
