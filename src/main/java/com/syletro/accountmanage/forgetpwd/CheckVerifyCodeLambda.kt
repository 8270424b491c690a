/*
 * Sends the email and code through userRepository and maps the outcome onto the VerifyCodeVM state
 * flags.
 */
package com.syletro.accountmanage.forgetpwd

import app.account.VerifyEmailParams
import com.syletro.core.model.Resource

suspend fun VerifyCodeVM.checkVerifyCode(mail: String, verifyCode: String){
        // mailSentState is true only while the request is pending.
        mailSentState.value = true
        // A blank mail argument falls back to the stored email.
        val email = mail.ifBlank { verifyPrefs.userEmail }
        val result = userRepository.send(VerifyEmailParams(email, verifyCode))
        mailSentState.value = false
        when (result) {
            is Resource.Error<*> -> {
                // Errors are split by the exact message string; any other message sets
                // loadingState.
                when (result.errorMsg) {
                    "123" -> successState.value = true

                    else -> loadingState.value = true
                }
            }

            is Resource.Success<*> -> {
                emailSentFlag.value = true
            }

            else -> {}
        }
    }
