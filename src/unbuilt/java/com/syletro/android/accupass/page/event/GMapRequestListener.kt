/*
 * Click handler that forwards the tap to gMapRequest on the object three parents up.
 */
package com.syletro.android.accupass.page.event

import android.view.View

class GMapRequestListener(val parent: ViewInitialLambda) : View.OnClickListener {
    override fun onClick(view: View?) {
        parent.parent.parent.gMapRequest()
    }
}
