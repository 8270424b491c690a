/*
 * Reports whether the item exists: a successful fetch posts true or false by whether data is
 * non-null, while errors and loading post nothing.
 */
package com.syletro.buyticket

import com.syletro.core.model.Resource

suspend fun fetchItemDataBlock(
    viewModel: BuyTicketActivityVM,
    id: String?,
) {
    val resource = viewModel.orderRepository.fetchResource(id)
    when (resource) {
        is Resource.Error<*> -> {}

        is Resource.Loading<*> -> {}
        is Resource.Success<*> -> {
            viewModel.pageStateLiveData.postValue(resource.data != null)
        }
        else -> {}
    }
}
