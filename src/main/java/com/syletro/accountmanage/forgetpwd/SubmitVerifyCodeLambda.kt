/*
 * Checks the entered code through codeRepository and maps the result onto VerifyCodeVM state, in
 * the same shape as checkVerifyCode.
 */
package com.syletro.accountmanage.forgetpwd

import app.account.VerifyCodeParams
import com.syletro.core.model.Resource

suspend fun VerifyCodeVM.submitVerifyCode(mail: String, verifyCode: String){
        // Raised before and cleared after the call, so observers see the request in flight.
        mailSentState.value = true
        // Blank mail means the stored preference email is used.
        val email = mail.ifBlank { verifyPrefs.userEmail }
        val result = codeRepository.verifyCode(VerifyCodeParams(email, verifyCode))
        mailSentState.value = false
        when (result) {
            is Resource.Error<*> -> {
                // Two specific messages get their own flags; every other error sets loadingState.
                when (result.errorMsg) {
                    "121" -> resendState.value = true
                    "122" -> errorState.value = true
                    else -> loadingState.value = true
                }
            }

            is Resource.Success<*> -> {
                // Success publishes the payload as a nullable String; a non-String payload makes
                // the cast throw.
                verifyState.value = result.data as String?
            }

            else -> {}
        }
    }
