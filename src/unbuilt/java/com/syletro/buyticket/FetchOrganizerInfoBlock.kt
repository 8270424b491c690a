/*
 * Publishes the organizer name, then either loads the organizer's information or reports an error.
 * It stores the result on the view model and posts success or error.
 */
package com.syletro.buyticket

import com.syletro.core.model.Resource

suspend fun fetchOrganizerInfoBlock(viewModel: BuyTicketActivityVM, organizerName: String, organizerId: String?) {
    viewModel.pendingLiveData.postValue(organizerName)

    // A null or empty id fails at once, with no request made.
    if (organizerId.isNullOrEmpty()) {
        viewModel.organizerInfo = null
        viewModel.errorLiveData.postValue(true)
    } else {
        val response = viewModel.ticketRepository.getOrganizerInformation(organizerId)
        if(response is Resource.Error){
            viewModel.organizerInfo = null
            viewModel.errorLiveData.postValue(true)
        } else if (response is Resource.Success){
            viewModel.organizerInfo = response.data
            viewModel.successLiveData.postValue(response.data)
        }
    }
}
