/*
 * Raises vm.channelsLiveData, suspends on dataSource.fetchResource(), then on Success or Error
 * lowers it and raises loadingLiveData or errorLiveData; other results leave it raised.
 */
package com.syletro.channelmanage

import com.syletro.core.model.Resource

suspend fun ChannelSortLoadLambda(vm: ChannelSortVM) {
    vm.channelsLiveData.value = true
    when (val resource = vm.dataSource.fetchResource()) {
        is Resource.Success<*> -> {
            vm.channelsLiveData.value = false
            vm.loadingLiveData.value = true
        }
        is Resource.Error<*> -> {
            vm.channelsLiveData.value = false
            vm.errorLiveData.value = true
        }
        else -> {}
    }
}
