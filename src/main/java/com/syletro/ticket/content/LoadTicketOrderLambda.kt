/*
 * Fetches a ticket order's detail for the view model and posts loading first, then success or
 * error, to its ticketList.
 */
package com.syletro.ticket.content

import com.syletro.core.model.Resource
import ticket.TicketQueryParams

internal suspend fun loadTicketOrder(viewModel:TicketActivityVM) {
    viewModel.ticketList.postValue(Resource.loading(null))
    val param = TicketQueryParams(
        orderId = viewModel.orderId,
        eventId = viewModel.eventId ?: "",
        isNeedOrgContact = true
    )
    val result = viewModel.eventRepository.loadTicketDetail(param)

    when (result) {
        is Resource.Error -> {
            // The repository's error detail is not passed on: the posted error has null data and
            // an empty message.
            viewModel.ticketList.postValue(Resource.error(null, ""))
        }
        is Resource.Success -> {
            viewModel.ticketList.postValue(Resource.success(result.data))
        }
        else -> Unit
    }
}
