/*
 * Loads the organizer's event list into eventList and organizerData, posting Loading first and
 * then Success with the list; errors raise followState or messageState as in FetchOrganizer.
 */
package com.syletro.organizer.orgpage

import com.syletro.core.model.Resource

suspend fun LoadOrganizerPage(viewModel: OrganizerVM) {
    // initialized is true only while a load runs and is reset at the end, so it blocks overlapping
    // calls but not later reloads.
    if (viewModel.initialized) {
        return
    }

    viewModel.initialized = true

    viewModel.organizerData.postValue(Resource.Loading(null))
    when (val result = viewModel.eventRepository.fetchResource(viewModel.orgId.orEmpty())) {
        is Resource.Error -> {
            if (result.errorMsg == "ORG_NOT_EXIST") {
                viewModel.followState.postValue(true)
            } else {
                viewModel.messageState.postValue(true)
            }
        }
        is Resource.Success -> {
            viewModel.hasMore = result.data!!.hasMore
            viewModel.eventList.run {
                clear()
                addAll(result.data!!.list)
            }
            viewModel.organizerData.postValue(Resource.Success(result.data!!.list))
        }
        else -> {}
    }
    viewModel.initialized = false
}
