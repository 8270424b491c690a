/*
 * Sends one e-mail change through the view model's emailRepository, posting true then false to
 * loadingLive around the request, and reports the outcome through the view model's LiveData
 * fields.
 */
package com.syletro.accountmanage.modifyemail

import app.account.EmailChangeParams
import com.syletro.core.model.Resource

suspend fun changeEmailCoroutine(
    viewModel: ModifyEmailVM,
    password: String,
    newEmail: String
) {
    viewModel.loadingLive.postValue(true)
    val params = EmailChangeParams(password, newEmail)
    val result = viewModel.emailRepository.doFetch(params)
    if (result is Resource.Error<*>) {
        if (result.errorMsg == "107") {
            // email exist
            viewModel.errorStateLive.postValue(ModifyEmailVM.ModifyEmailErrorState.EmailExist)
        } else {
            // Any other error message only raises requestFailedLive.
            viewModel.requestFailedLive.postValue(true)
        }
    } else if (result is Resource.Success<*>) {
        viewModel.successLive.postValue(true)
    }

    viewModel.loadingLive.postValue(false)
}
