/*
 * Runs the view model's checker for the account and maps the result onto states. deletingState
 * brackets the call, error messages pick one of four flags, and success sets successState.
 */
package com.syletro.accountmanage.resetpassword

import com.syletro.core.model.Resource

class VerifyPwdStatusLambda(
    private val viewModel: VerifyCurrentPwdVM, private val account: String
) {
    suspend operator fun invoke() {
        viewModel.deletingState.value = true
        val resource = viewModel.checker.execute(account)
        viewModel.deletingState.value = false
        when (resource) {
            is Resource.Error<*> -> {
                // Messages are compared exactly; "119", "112" and "HAS_ORG" each have their own
                // flag, and any other message falls to nextEnabledState.
                when (resource.errorMsg) {
                    "119" -> viewModel.inputState.value = true
                    "112" -> viewModel.navigateState.value = true
                    "HAS_ORG" -> viewModel.hintState.value = true
                    else -> viewModel.nextEnabledState.value = true
                }
            }
            is Resource.Success<*> -> {
                viewModel.successState.value = true
            }
            is Resource.ErrorOther<*, *> -> {
                // The ErrorOther payload is forwarded unchanged to forgetPasswordState.
                viewModel.forgetPasswordState.value = resource.data
            }
            else -> {}
        }
    }
}
