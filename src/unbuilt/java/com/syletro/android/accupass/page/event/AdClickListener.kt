/*
 * Click handler that asks the event activity to open the page for its stored ad id.
 */
package com.syletro.android.accupass.page.event

import android.view.View

class AdClickListener(private val adId: String, private val activity: EventActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.jumpToEventPage(adId)
    }
}
