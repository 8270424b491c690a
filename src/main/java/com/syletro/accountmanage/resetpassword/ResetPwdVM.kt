package com.syletro.accountmanage.resetpassword

import app.account.PasswordChangeUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch

/**
 * The fragment posts validationState directly and reads and writes authId.
 */
class ResetPwdVM(application: Application, val repository: PasswordChangeUseCase) : BaseVM(application) {
    /**
     * Set by ResetPwdFragment from the AUTH_ID argument; "" when that argument is absent.
     */
    var authId = ""

    val loadingState = MutableLiveData<Boolean>()
    val confirmPasswordState = MutableLiveData<Boolean>()
    val passwordsMatchState = MutableLiveData<Boolean>()
    val submitState = MutableLiveData<Boolean>()

    /**
     * Sends the new password with the auth id of the verification step, only when it equals the
     * confirmation and the form's last status enabled Confirm (the screen's format rule): the greyed
     * Confirm still takes taps.
     */
    fun onEvent(event: ResetPwdEvent) {
        if (event is ResetPwdEvent.ResetClicked && event.newPassword == event.confirmPassword &&
            validationState.value?.isConfirmEnable == true
        ) viewModelScope.launch { ResetPwdSubmitLambda(this@ResetPwdVM, event.newPassword)() }
    }

    /**
     * Created on first access, which is the fragment's observe call in initViews.
     */
    val validationState by lazy { MutableLiveData<PwdStatus>() }
}

sealed class ResetPwdEvent {
    class ResetClicked(val newPassword: String, val confirmPassword: String, val authId: String) : ResetPwdEvent()
}
