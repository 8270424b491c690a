/*
 * Click handler that records a tracked element click and opens OrganizerActivity, passing
 * OrgPageParams with the organizer's idNumber, the source label "EventContent" and the activity's
 * current event id.
 */
package com.syletro.event

import android.content.Intent
import android.view.View
import com.syletro.core.model.OrganizerX
import com.syletro.organizer.orgpage.OrganizerActivity
import page.params.OrgPageParams

class OrganizerClickListener(
    private val activity: EventActivity,
    private val organizer: OrganizerX,
    private val mode:Int
) : (View) -> Unit {
    /**
     * Mode 0 records the click as "orgIntro" and any other mode as "orgIcon"; both branches then
     * start the same intent.
     */
    override fun invoke(it: View) = when(mode){
        0 -> {
            activity.trackElementClick("orgIntro")
            val intent = Intent(activity, OrganizerActivity::class.java)
            intent.putExtra("PARAMS", OrgPageParams(organizer.idNumber, "EventContent", activity.params.eventId, null))
            activity.startActivity(intent)
        }else->{
            activity.trackElementClick("orgIcon")
            val intent = Intent(activity, OrganizerActivity::class.java)
            intent.putExtra("PARAMS", OrgPageParams(organizer.idNumber, "EventContent", activity.params.eventId, null))
            activity.startActivity(intent)
        }
    }
}
