package com.syletro.accountmanage.forgetpwd

import app.account.VerifyCodeChecker
import app.account.VerifyEmailParams
import app.account.VerifyEmailSender
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch
import app.datetime.AppPreferences

class
VerifyCodeVM(
    application: Application,
    val codeRepository: VerifyCodeChecker,
    val userRepository: VerifyEmailSender,
    val verifyPrefs: AppPreferences
) : BaseVM(application) {

    val mailSentState = MutableLiveData<Any>()
    val verifyState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()
    val resendState = MutableLiveData<Any>()
    val timerState = MutableLiveData<String>()
    val successState = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val emailSentFlag = MutableLiveData<Boolean>()
    fun sendVerifyCode(email: String, type: String) {
        viewModelScope.launch {
            loadingState.value = true
            mailSentState.value = userRepository.send(VerifyEmailParams(email, type))
            loadingState.value = false
        }
    }

}
