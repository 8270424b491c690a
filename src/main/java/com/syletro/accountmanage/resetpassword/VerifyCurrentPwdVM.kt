package com.syletro.accountmanage.resetpassword

import app.account.DeleteAccountUseCase
import app.account.VerifyAuthIdUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM

class VerifyCurrentPwdVM(application: Application,
                         val repository: VerifyAuthIdUseCase,
                         val checker: DeleteAccountUseCase): BaseVM(application) {

    /**
     * The fragment observes every state below. Only inputState, nextEnabledState, hintState and
     * toastState change what it shows.
     */
    val errorState = MutableLiveData<ResultState<String?>>()
    val loadingState = MutableLiveData<ResultState<Boolean>>()
    val successState = MutableLiveData<ResultState<Boolean>>()
    val nextEnabledState = MutableLiveData<ResultState<Boolean>>()
    /**
     * first is a code, and 1 makes the fragment show the forgot-password link. second is the error
     * text. A null success value clears the error.
     */
    val hintState = MutableLiveData<ResultState<Pair<Int, String?>?>>()
    val forgetPasswordState = MutableLiveData<ResultState<Character>>()
    val typeState = MutableLiveData<ResultState<Character>>()
    val inputState = MutableLiveData<ResultState<String?>>()
    val navigateState = MutableLiveData<ResultState<Boolean>>()
    val toastState = MutableLiveData<ResultState<Boolean>>()
}
