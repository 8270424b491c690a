/*
 * Click handler that shows the follow confirmation dialog, but only when the login check on the
 * top object returns true.
 */
package com.syletro.android.accupass.page.event

import android.view.View

class FollowClickListener(val parent: ViewInitialLambda) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (parent.parent.parent.checkLogin()) {
            parent.parent.parent.showCheckOnFollowDialog()
        }
    }
}
