/*
 * Loads the page of one online room and posts the outcome into selectedTicket as a Resource. A
 * null result and an unsuccessful result become errors. Status codes 117 and 253 travel as the
 * error message text, and any other code gives an empty message. A successful result is mapped to
 * OnLineRoomPageVO, but a replay whose video isn't prepared is posted as an error carrying the
 * Uploading status value, so observers must read the message to tell the cases apart.
 */
package com.syletro.ticket.content

import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.core.model.OnlineRoomVideoPreparationStatus
import com.syletro.core.model.Resource

internal suspend fun TicketActivityVM.loadOnlineRoomPage(
    eventId: String,
    onlineRoomId: String,
) {
    val onlineTicket = this.ticketUseCase.getOnlineRoomPage(eventId, onlineRoomId)
    if (onlineTicket == null) {
        this.selectedTicket.postValue(Resource.error(null, ""))
        return
    }
    if (!onlineTicket.isSuccess) {
        when (onlineTicket.statusCode) {
            117 -> this.selectedTicket.postValue(
                Resource.error(null, "117")
            )

            253 -> this.selectedTicket.postValue(
                Resource.error(null, "253")
            )

            else -> this.selectedTicket.postValue(Resource.error(null, ""))
        }
        return
    }
    val data = OnLineRoomPageVO.mapping(
        ticketId = onlineRoomId,
        source = onlineTicket
    )
    // Live rooms are posted without checking video preparation, which only gates replays.
    if (!data.isReplay) {
        this.selectedTicket.postValue(
            Resource.success(data)
        )
    } else {
        if (data.isVideoPrepared) {
            this.selectedTicket.postValue(
                Resource.success(data)
            )
        } else {
            this.selectedTicket.postValue(
                Resource.error(null, OnlineRoomVideoPreparationStatus.Uploading.value)
            )
        }
    }
}
