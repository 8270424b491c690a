/*
 * Checks whether the account can be deleted. Loading is raised around repository.doFetch(), then
 * the result sets at most one signal for the screen: an error code flag, a reason list, or
 * password verification.
 */
package com.syletro.accountmanage.deleteaccount

import com.syletro.core.model.Resource

internal suspend fun DeleteAccountVM.performDeleteAccount() {
    loading.value = true
    val data = repository.doFetch()
    loading.value = false
    when (data) {
        is Resource.Error<*> -> {
            when (data.errorMsg) {
                "HAS_ORG" -> { cannotDeleteEvent.value = true }
                "112" -> { logoutEvent.value = true }
                else -> { errorEvent.value = true }
            }
        }
        is Resource.ErrorOther<*, *> -> { errorListEvent.value = data.data as List<String> }
        is Resource.Success<*> -> {
            verifyPasswordEvent.value = true
        }
        else -> {}
    }
}
