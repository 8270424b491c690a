/*
 * On click, opens a page for the grid item: type 2 goes to the rank page, any other type to the
 * KingKong page, each given the item and channel key.
 */
package com.syletro.android.accupass

import android.view.View
import com.syletro.android.accupass.data.GridItem
import com.syletro.android.accupass.page.kingkong.KingKongPageActivity
import com.syletro.android.accupass.page.kingkong.RankActivity

class GridItemClickListener(private val item: GridItem, private val adapter: ChannelFragment.ItemAdapter,
                            private val holder: ChannelFragment.ItemAdapter.EventItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(item.type == 2) {
            // context!! throws if the fragment is no longer attached when the click arrives.
            RankActivity.startRankPage(adapter.fragment.context!!, item, adapter.fragment.channelKey)
        } else {
            KingKongPageActivity.startKingKongPage(adapter.fragment.context!!, item, adapter.fragment.channelKey)
        }
    }

}
