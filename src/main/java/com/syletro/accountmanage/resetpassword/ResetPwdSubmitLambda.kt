/*
 * Submits a password change for the account using the view model's authId, raising loadingState
 * around the repository call and then setting at most one result flag.
 */
package com.syletro.accountmanage.resetpassword

import app.account.PasswordChangeParams
import com.syletro.core.model.Resource

class ResetPwdSubmitLambda(private val viewModel: ResetPwdVM, private val account: String) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        val params = PasswordChangeParams(viewModel.authId, account)
        val resource = viewModel.repository.doFetch(params)
        viewModel.loadingState.value = false
        // An error whose message is exactly "120" raises passwordsMatchState and any other error
        // raises confirmPasswordState; Resource kinds other than Error and Success change nothing.
        when (resource) {
            is Resource.Error<*> -> {
                if (resource.errorMsg == "120") {
                    viewModel.passwordsMatchState.value = true
                } else {
                    viewModel.confirmPasswordState.value = true
                }
            }
            is Resource.Success<*> -> {
                viewModel.submitState.value = true
            }
            else -> {}
        }
    }
}
