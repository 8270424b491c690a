/*
 * Fetches an organization's contacts and its event check in parallel and posts the results to the
 * view model's LiveData. deleteLiveData is true while the fetches run and false once both are
 * awaited, and nothing is posted when neither fetch is requested.
 */
package com.syletro.organizer.contact

import androidx.lifecycle.MutableLiveData
import com.syletro.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadOrgContacts(
  fetchOrg: Boolean,
  fetchEvents: Boolean,
  viewModel: OrgContactVM,
  orgId: String,
) {
  if (!fetchOrg && !fetchEvents) return
  viewModel.deleteLiveData.postValue(true)
  val orgContactsJob: Deferred<Resource<OrgContactModel>?>? = if (fetchOrg) async {
    viewModel.utilsRepo.organizationContacts(orgId)
  } else null
  val orgCheckJob: Deferred<Resource<Boolean>?>? = if (fetchEvents) async {
    viewModel.utilsRepo.checkEvent()
  } else null
  when (val orgResource = orgContactsJob?.await()) {
    is Resource.Error -> {
      // An ORG_NOT_EXIST error sets notExistLiveData, and every other error sets errorLiveData.
      if (orgResource.errorMsg == "ORG_NOT_EXIST") {
        viewModel.notExistLiveData.postValue(true)
      } else {
        viewModel.errorLiveData.postValue(true)
      }
    }
    is Resource.Success -> {
      (viewModel.contactInfo as MutableLiveData).postValue(orgResource.data)
    }
  }
  // feedbackTypes gets true on both success and error, and a skipped or null result posts nothing.
  when (orgCheckJob?.await()) {
    is Resource.Error -> {
      viewModel.feedbackTypes.postValue(true)
    }
    is Resource.Success -> {
      viewModel.feedbackTypes.postValue(true)
    }
  }
  viewModel.deleteLiveData.postValue(false)
}
