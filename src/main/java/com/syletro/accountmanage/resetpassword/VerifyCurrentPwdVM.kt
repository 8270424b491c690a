package com.syletro.accountmanage.resetpassword

import app.account.DeleteAccountUseCase
import app.account.VerifyAuthIdUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch

class VerifyCurrentPwdVM(application: Application,
                         val repository: VerifyAuthIdUseCase,
                         val checker: DeleteAccountUseCase): BaseVM(application) {

    /**
     * One LiveData per outcome of the password check and of the delete; the fragment hands each to
     * VerifyCurrentPwdObserver.
     */
    val errorState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val deletingState = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    val nextEnabledState = MutableLiveData<Boolean>()
    val hintState = MutableLiveData<Boolean>()
    val forgetPasswordState = MutableLiveData<Any?>()
    val typeState = MutableLiveData<Any?>()
    val inputState = MutableLiveData<Boolean>()
    val navigateState = MutableLiveData<Boolean>()

    /** Checks the typed password: DELETE_ACCOUNT deletes with it, the other types ask for an auth id. */
    fun onEvent(event: EnterPasswordEvent) {
        viewModelScope.launch {
            if (event.type == "DELETE_ACCOUNT") VerifyPwdStatusLambda(this@VerifyCurrentPwdVM, event.password)()
            else VerifyCurrentPwdCheckLambda(this@VerifyCurrentPwdVM, event.password, event.type)()
        }
    }
}

sealed class EnterPasswordEvent(val password: String, val type: String) {
    class EnterText(password: String, type: String) : EnterPasswordEvent(password, type)
}
