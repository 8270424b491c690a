/*
 * Starts a search when clicked, using the chip's displayed text as the keyword and tagging the
 * launch as coming from event content.
 */
package com.syletro.android.accupass.page.event

import android.content.Intent
import android.view.View
import com.syletro.android.accupass.Constants
import com.syletro.android.accupass.page.search.SearchResultAcitvity
import com.google.android.material.chip.Chip

class SearchChipClickListener(private val chip: Chip, private val activity: EventActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val i = Intent(activity, SearchResultAcitvity::class.java)
        // The text is read at click time, so a chip relabelled after construction searches its
        // current label.
        i.putExtra("keyword", chip.text.toString())
        i.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG, "EventContent")
        activity.startActivity(i)
    }
}
