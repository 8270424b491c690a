/*
 * Holds the bottom shopping row of a top-10 list and opens UserBrowserActivity from the row's own
 * context, with a HomePageParams built from the given channel and title.
 */
package com.syletro.android.accupass.page.channel.viewholder

import app.ui.util.ContextUtils
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.base.BindingEventViewHolder
import com.syletro.common.databinding.ItemTop10BottomShoppingBinding
import page.params.HomePageParams

class Top10BottomShoppingViewHolder(val binding: ItemTop10BottomShoppingBinding): BindingEventViewHolder(binding.root) {

    /** Opens the home shell's search on the channel's category (as ChannelFragmentHandler 0 and 5 do). */
    fun navigateToSearch(channel: String, title: String) = ContextUtils.startActivityWith(itemView.context, UserBrowserActivity::class.java) {
        // Only the second and third arguments carry data; every other field is null except the
        // last, which is false, and the whole object goes in the "PARAMS" extra.
        it.putExtra("PARAMS", HomePageParams(null, channel, title, null, null, null, null, null, null, false))
    }
}
