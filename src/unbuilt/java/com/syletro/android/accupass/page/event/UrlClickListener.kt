/*
 * Opens the stored url with a generic view intent, letting the system choose the app that handles
 * it.
 */
package com.syletro.android.accupass.page.event

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

class UrlClickListener(
    private val url: String,
    private val activity: EventActivity,
    private val link: TextView
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(sendIntent)
    }
}
