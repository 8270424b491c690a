/*
 * Holds the LiveData that VerifyCodeFragment observes for the code step, next to the checker,
 * sender and preferences it was built with. The fields are public MutableLiveData, so the fragment
 * also writes timerState and emailSentFlag itself.
 */
package com.syletro.accountmanage.forgetpwd

import app.account.VerifyCodeChecker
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

    val mailSentState = MutableLiveData<Boolean>()
    val verifyState = MutableLiveData<String?>()
    val errorState = MutableLiveData<Boolean>()
    val resendState = MutableLiveData<Boolean>()
    val timerState = MutableLiveData<String>()
    val successState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val emailSentFlag = MutableLiveData<Boolean>()
    // Runs checkVerifyCode with the given address and type inside viewModelScope, so the work is
    // cancelled when the ViewModel is cleared.
    fun sendVerifyCode(email: String, type: String) {
        viewModelScope.launch {
            checkVerifyCode(email, type)
        }
    }

}
