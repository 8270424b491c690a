/*
 * Holds the state shared by the channel selection screens: live data for channel lists, results,
 * titles and loading, plus the current and initial selection. It takes a repository and two use
 * cases. The companion orders a selection so that selected channels come first in the order of the
 * known channel list.
 */
package com.syletro.channelmanage

import app.account.LoadEventCategoriesUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Channel
import app.remote2.AppRepository
import app.session2.SessionHeaders

class ChannelSelectVM(
    application: Application,
    val channelRepository: SessionHeaders,
    val channelUseCase: AppRepository,
    val selectUseCase: LoadEventCategoriesUseCase,
) : BaseVM(application) {
    var channelList: List<String> = emptyList()
    lateinit var initSelectedPageList: List<String>
    val pendingChannelsLiveData = MutableLiveData<Any>()
    val channelResultLiveData = MutableLiveData<Any?>()
    val initialSelectionLiveData = MutableLiveData<Any?>()
    val titleLiveData = MutableLiveData<List<String>?>()
    var selectionState: ChannelChangeDTO? = null
    val channelsStateLiveData = MutableLiveData<Any>()
    val eventLiveData = MutableLiveData<Any>()
    val loadingStateLiveData = MutableLiveData<MutableList<Channel>>()
    companion object {
        // Returns the selected channels that appear in channelList, in channelList's order,
        // followed by any remaining selected ones. It removes the matched entries from the list
        // passed in. For example, with list [A,B,C] and selected [C,A,D], the result is [A,C,D]
        // and selected is left as [D]. If a duplicate entry in channelList has already been
        // removed, it is not added again.
        fun prioritizeChannels(
            channelList: List<String>,
            iHaveSelectedChannels: MutableList<String>
        ): ArrayList<String> {
            val mappedList = ArrayList<String>()
            channelList.forEach { string ->
                if (iHaveSelectedChannels.contains(string)) {
                    mappedList.add(string)
                    iHaveSelectedChannels.remove(string)
                }
            }
            mappedList.addAll(iHaveSelectedChannels)
            return mappedList
        }
    }
}
