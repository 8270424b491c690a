/*
 * On click, takes the adapter item at the captured position as ItemData and opens its event page,
 * tagged with location, channel key and "guessyoulike" joined by underscores.
 */
package com.syletro.android.accupass

import android.view.View
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.ItemData

class GuessYouLikeClickListener(private val adapter: ChannelFragment.ItemAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.jumpToEventPage(
            (adapter.itemData[position] as ItemData).ID,
            AccuAPIService.location + "_" + adapter.fragment.channelKey + "_guessyoulike"
        )
    }

}
