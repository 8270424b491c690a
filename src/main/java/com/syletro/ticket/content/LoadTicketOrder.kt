/*
 * Loads the ticket model for orderId into ticketCount: errors become an empty-message error,
 * success is rewrapped, and any other resource posts nothing.
 */
package com.syletro.ticket.content

import com.syletro.core.model.Resource

internal suspend fun TicketActivityVM.loadTicketOrder() {
    val resource = this.orderRepository.loadTicketModel(this.orderId)
    if (resource is Resource.Error) {
        this.ticketCount.postValue(Resource.error(null, ""))
    } else {
        if (resource is Resource.Success) {
            this.ticketCount.postValue(Resource.success(resource.data))
        }
    }
}
