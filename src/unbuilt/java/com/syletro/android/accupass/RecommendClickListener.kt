/*
 * On click, opens the event page for the stored event id, passing a source tag made of location,
 * channel key and "recommend" joined by underscores.
 */
package com.syletro.android.accupass

import android.view.View
import com.syletro.android.accupass.service.AccuAPIService

internal class RecommendClickListener(
    private val eventId: String,
    private val adapter: ChannelFragment.ItemAdapter,
    private val holder: ChannelFragment.ItemAdapter.EventItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.jumpToEventPage(
            eventId, AccuAPIService.location + "_" + adapter.fragment.channelKey + "_recommend"
        )
    }

}
