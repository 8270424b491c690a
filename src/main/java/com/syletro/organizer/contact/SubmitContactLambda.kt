/*
 * Sends the contact form for one organizer and reports the outcome through the view model's
 * LiveData, with loading posted true before the request and false after it.
 */
package com.syletro.organizer.contact

import app.organizer.RegistrationParams
import com.syletro.core.model.Resource

class SubmitContactLambda(private val viewModel: OrgContactVM, private val orgId: String ,
     private val name: String ,  private val phone: String,
     private val email: String,  private val content: String ) {
     suspend operator fun  invoke() {
        viewModel.loadingLiveData.postValue(true)
        val submitRes = viewModel.apiRepository.fetchResource(
            RegistrationParams(oId = orgId, name = name, phone = phone, email = email, content = content)
        )
        when (submitRes) {
            is Resource.Error -> {
                // Only the exact message "ORG_NOT_EXIST" maps to notExistLiveData, and every other
                // Error goes to errorLiveData. Results that are neither Error nor Success post
                // nothing, but loading still ends.
                if (submitRes.errorMsg == "ORG_NOT_EXIST") {
                    viewModel.notExistLiveData.postValue(true)
                } else {
                    viewModel.errorLiveData.postValue(true)
                }
            }
            is Resource.Success -> {
                viewModel.successLiveData.postValue(true)
            }
            else -> {}
        }
        viewModel.loadingLiveData.postValue(false)
    }

}
