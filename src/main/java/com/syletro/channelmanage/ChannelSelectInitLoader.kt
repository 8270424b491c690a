/*
 * Publishes the repository's pending channel list as a Success on the view model's channel-state
 * LiveData after fetching the select resource.
 */
package com.syletro.channelmanage

import com.syletro.core.model.Resource

class ChannelSelectInitLoader(private val vm: ChannelSelectVM) {

    suspend fun load() {
        val selectResource = vm.selectUseCase.fetchResource()
        vm.channelsStateLiveData.postValue(Resource.Success(vm.channelRepository.pendingList))
    }

}
