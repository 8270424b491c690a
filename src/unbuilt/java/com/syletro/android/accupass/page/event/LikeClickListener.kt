/*
 * Click handler that toggles the like status, but only after the top object's login check returns
 * true.
 */
package com.syletro.android.accupass.page.event

import android.view.View

class LikeClickListener(val parent: ViewInitialLambda) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (parent.parent.parent.checkLogin()) {
            parent.parent.parent.changeLikeStatus()
        }
    }
}
