/*
 * Sends the chosen channel keys through the use case and reports on the view model's
 * pending-channels LiveData: loading first, then success with the same keys after storing the
 * returned channel list, or error.
 */
package com.syletro.channelmanage

import android.content.SharedPreferences
import com.syletro.core.model.Resource

class ChannelDataLoader(private val vm: ChannelSelectVM, private val selectedKeys: List<String>) {

    suspend fun load() {
        vm.pendingChannelsLiveData.postValue(Resource.loading(null))
        (vm.channelUseCase.deviceIdProvider.prefStore.preferences as SharedPreferences)
            .getString("APP_CHOOSE_REGION", "Taipei")
        var response = vm.channelUseCase.updateUserLikes(selectedKeys)
        // A null response and a failed response both post an error with null data and an empty
        // message; only the failed one logs its status code.
        if (response != null) {
            if (response.isSuccess) {
                response.channelList.let {
                    vm.channelRepository.completedList = it
                    vm.pendingChannelsLiveData.postValue(Resource.success(selectedKeys))
                }
            } else {
                app.base.AppHelpers.logFailedStatus(response.statusCode)
                vm.pendingChannelsLiveData.postValue(Resource.error(null, ""))
            }
        } else {
            vm.pendingChannelsLiveData.postValue(Resource.error(null, ""))
        }
    }
}
