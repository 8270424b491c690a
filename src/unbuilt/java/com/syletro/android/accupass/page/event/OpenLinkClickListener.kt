/*
 * Click handler that hands its stored URL to the system through an ACTION_VIEW intent started from
 * the event activity.
 */
package com.syletro.android.accupass.page.event

import android.content.Intent
import android.net.Uri
import android.view.View

class OpenLinkClickListener(private val linkUrl: String, private val activity: EventActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(linkUrl)
        activity.startActivity(i)
    }
}
