/*
 * Checks the current password code against the repository for either a password reset or an email
 * change, and reports the outcome through the view model's states.
 */
package com.syletro.accountmanage.resetpassword

import app.account.PasswordParams
import com.syletro.core.model.Resource
import com.syletro.core.model.VerifyPwdType

class VerifyCurrentPwdCheckLambda(
    private val viewModel: VerifyCurrentPwdVM, private val authCode: String, private val source: String
) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        // Only the exact source "RESET_PASSWORD" selects ResetPwd; every other source string falls
        // back to ResetEmail.
        val type = if (source == "RESET_PASSWORD") {
            VerifyPwdType.ResetPwd
        } else {
            VerifyPwdType.ResetEmail
        }
        val params = PasswordParams(authCode, type)
        val resource = viewModel.repository.execute(params)
        viewModel.loadingState.value = false
        // Error "119" raises inputState and other errors raise nextEnabledState; on Success the
        // returned data is assigned to typeState as is, and other Resource kinds set nothing.
        when (resource) {
            is Resource.Error<*> -> {
                if (resource.errorMsg == "119") {
                    viewModel.inputState.value = true
                } else {
                    viewModel.nextEnabledState.value = true
                }
            }
            is Resource.Success<*> -> {
                viewModel.typeState.value = resource.data
            }
            else -> {}
        }
    }
}
