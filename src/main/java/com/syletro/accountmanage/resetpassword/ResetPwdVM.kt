package com.syletro.accountmanage.resetpassword

import app.account.PasswordChangeUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM

/**
 * The fragment posts validationState directly and reads and writes authId.
 */
class ResetPwdVM(application: Application, val repository: PasswordChangeUseCase) : BaseVM(application) {
    /**
     * Set by ResetPwdFragment from the AUTH_ID argument; "" when that argument is absent.
     */
    var authId = ""

    val newPasswordState = MutableLiveData<ResultState<Boolean>>()
    val confirmPasswordState = MutableLiveData<ResultState<Boolean>>()
    val passwordsMatchState = MutableLiveData<ResultState<Boolean>>()
    val submitState = MutableLiveData<ResultState<Unit>>()

    val resultState = MutableLiveData<ResultState<Unit>>()
    /**
     * Created on first access, which is the fragment's observe call in initViews.
     */
    val validationState by lazy { MutableLiveData<PwdStatus>() }
}
