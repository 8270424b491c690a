/*
 * Starts a plain-text send intent whose text is the current event title followed by an event link.
 * The link carries tracking parameters that include AccuAPIService.USER_ID.
 */
package com.syletro.android.accupass.page.event

import android.content.Intent
import android.view.View
import com.syletro.android.accupass.data.EventInfo
import com.syletro.android.accupass.service.AccuAPIService

class ShareClickListener(val parent: ViewInitialLambda) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        // If the event info has not loaded, value is null and append writes the text null in place
        // of the title.
        val value: EventInfo? = parent.parent.parent.viewModel.eventInfo.value
        val shareValue = StringBuilder()
                .append(value?.title)
                .append("\nhttps://www.eventsite.example/event/")
                .append(parent.parent.eventId)
                .append("?utm_source=android_app&utm_medium=share_")
                .append(AccuAPIService.USER_ID)
                .append("&utm_campaign=app_e")
        intent.putExtra(Intent.EXTRA_TEXT, shareValue.toString())
        intent.type = "text/plain"
        parent.parent.parent.startActivity(intent)
    }
}
