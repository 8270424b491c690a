/*
 * Fetches the channel page for the current location, channel key and type and stores it on the
 * fragment, then on the main thread rebuilds the items, picks the empty or list view and hides the
 * progress indicator.
 */
package com.syletro.android.accupass

import com.syletro.android.accupass.service.AccuAPIService
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChannelDataLoad(private val fragment: ChannelFragment) {
    suspend operator fun invoke() {
        fragment.channelPage = AccuAPIService.getChannlePage(
                AccuAPIService.location,
                fragment.channelKey,
                fragment.channelType
        )

        Logger.d(fragment.channelKey + ", " + fragment.channelType)

        withContext(Dispatchers.Main) {
            fragment.itemInitial()

            // Switcher child 1 is shown when there are no items, child 0 otherwise.
            fragment.switcher.displayedChild = if(fragment.itemDataSet.size == 0) 1 else 0
            fragment.rv.adapter?.notifyDataSetChanged()
            fragment.progressSwitch(false)
        }
    }
}
