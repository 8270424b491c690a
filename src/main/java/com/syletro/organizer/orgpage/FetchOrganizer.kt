/*
 * Loads one organizer's profile by id and reports the outcome through the view model's LiveData:
 * loadState gets the data on success, while errors only raise a flag.
 */
package com.syletro.organizer.orgpage

import com.syletro.core.model.Resource

suspend fun FetchOrganizer(
    viewModel: OrganizerVM,
    orgId: String,
) {
    // Fill the local store before requesting the organizer
    if (viewModel.localStore.pendingList.isEmpty()) {
        viewModel.pagingRepository.fetchResource()
    }
    when (val result = viewModel.profileRepository.fetchResource(orgId)) {
        is Resource.Error -> {
            // A not-found error raises followState; any other error raises messageState.
            if (result.errorMsg == "ORG_NOT_EXIST") {
                viewModel.followState.postValue(true)
            } else {
                viewModel.messageState.postValue(true)
            }
        }
        is Resource.Success -> viewModel.loadState.postValue(result.data)
        else -> {}
    }
}
