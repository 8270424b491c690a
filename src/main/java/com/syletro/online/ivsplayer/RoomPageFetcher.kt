/*
 * Fetches the room page for the current event and ticket and posts the mapped result. postValue
 * suits a suspend call that may run off the main thread, and a null or failed response leaves
 * roomPageLiveData unchanged.
 */
package com.syletro.online.ivsplayer

import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.core.service.ResponseOnlineRoomPage

/**
 * Handles fetching room page data from the API.
 */
class RoomPageFetcher(private val viewModel: PlayerActivityViewModel) {

    suspend fun fetch() {
        val response: ResponseOnlineRoomPage? = viewModel.repository.getOnlineRoomPage(
            viewModel.roomPage.eventIdNumber,
            viewModel.roomPage.ticketId
        )
        if (response != null && response.isSuccess) {
            viewModel.run {
                roomPageLiveData.postValue(OnLineRoomPageVO.mapping(this.roomPage.ticketId, response))
            }
        }
    }
}
