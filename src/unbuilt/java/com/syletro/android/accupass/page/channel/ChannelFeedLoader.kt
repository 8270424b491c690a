/*
 * Publishes loading and then the fetched channel resource on the view model's liveData. Setting
 * value directly requires the caller to be on the main thread.
 */
package com.syletro.android.accupass.page.channel

import com.syletro.core.model.Resource

class ChannelFeedLoader(private val viewModel: FeatureVM) {
    suspend fun load() {
        val stateLiveData = viewModel.liveData
        stateLiveData.value = Resource.loading(null)
        val channelsResource = viewModel.repository.fetchChannels()
        stateLiveData.value = channelsResource
    }
}
