/*
 * Sends a Facebook registration built from a FbRegisterPass through the view model's use case and
 * reports the outcome on the view model's LiveData: loading around the call, loginSuccess on
 * success, fbAccountExists or requestFailed on error.
 */
package com.syletro.login.register

import auth.FacebookRegisterParams
import com.syletro.core.model.Resource
import com.google.firebase.analytics.FirebaseAnalytics

suspend fun submitFbRegister(vm: RegisterVM, pass: FbRegisterPass) {
    // postValue allows this to run off the main thread; reading loading.value creates the lazy
    // LiveData on first use.
    vm.loading.value.postValue(true)
    val result = vm.fbRegisterRepository.execute(
            params = FacebookRegisterParams(
                fbAccessToken = pass.fbToken,
                fbUserId = pass.fbUserId,
                userName = pass.name,
                email = pass.email,
                phoneCountryCode = pass.countryCode,
                phoneNumber = pass.phoneNumber
            )
        )
    vm.loading.value.postValue(false)
    when (result) {
        is Resource.Success -> {
            val data = result.data
            if (data != null) {
                // register 帳號資料
                val id = data.userData.id
                // The server's user id becomes the analytics user id, and is_login is set before
                // loginSuccess is posted.
                FirebaseAnalytics.getInstance(vm.getApplication()).setUserId(id)
                vm.userSession.setUserProperty("is_login", "TRUE")
                vm.loginSuccess.value.postValue(true)
            }
        }
        is Resource.Error -> {
            // Only this exact message marks an existing account; the token, user id and email are
            // kept so they can be used again. The value is assigned directly, which requires the
            // main thread.
            if (result.errorMsg == "ERROR_ACCOUNT_EXIST") {
                vm.fbAccountExists.value.value = LoginInfo(
                    fbToken = pass.fbToken,
                    fbUserId = pass.fbUserId,
                    email = pass.email
                )
            } else {
                vm.requestFailed.value.value = true
            }
        }
        else -> {}
    }
}
