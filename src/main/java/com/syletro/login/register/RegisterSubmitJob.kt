/*
 * Sends an email-and-password registration from a RegisterPass through the view model's register
 * use case, turning loading on and off around the call. It then reports the outcome: loginSuccess
 * on a Success with data, emailExists or requestFailed on error, and nothing for a Success without
 * data or any other Resource.
 */
package com.syletro.login.register

import auth.RegisterParams
import com.syletro.core.model.Resource
import com.google.firebase.analytics.FirebaseAnalytics

internal suspend fun submitRegister(vm: RegisterVM, pass: RegisterPass) {
    vm.loading.value.postValue(true)
    val result =
        vm.registerRepository.execute(
            RegisterParams(
                account = pass.email,
                password = pass.pwd,
                userName = pass.name,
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
                FirebaseAnalytics.getInstance(vm.getApplication()).setUserId(id)
                vm.userSession.setUserProperty("is_login", "TRUE")
                // Set directly rather than posted, so this must run on the main thread.
                vm.loginSuccess.value.value = true
            }
        }
        is Resource.Error -> {
            if (result.errorMsg == "ERROR_EXIST_ACCOUNT") {
                vm.emailExists.value.value = true
            } else {
                vm.requestFailed.value.value = true
            }
        }
        else -> {}
    }
}
