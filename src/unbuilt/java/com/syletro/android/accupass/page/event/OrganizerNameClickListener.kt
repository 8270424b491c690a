/*
 * Behaves the same as the organizer click listener: it opens the organizer screen with this
 * organizer's id number and an EventContent source tag.
 */
package com.syletro.android.accupass.page.event

import android.content.Intent
import android.view.View
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.data.OrganizerX
import com.syletro.android.accupass.page.org.OrganizerV2Activity

class OrganizerNameClickListener(private val organizer: OrganizerX, private val activity: EventActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val i = Intent(activity, OrganizerV2Activity::class.java)
        i.putExtra("ORGANIZER_ID", organizer.idNumber)
        i.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "EventContent")
        activity.startActivity(i)
    }
}
