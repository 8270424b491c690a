/*
 * Holds the modify-e-mail screen's observable state and starts change requests in viewModelScope.
 * The request logic lives in changeEmailCoroutine, which reads emailRepository and posts to these
 * LiveData fields.
 */
package com.syletro.accountmanage.modifyemail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.EmailChangeUseCase
import app.analytics.AccountSettings
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch

class ModifyEmailVM(
    application: Application,
    val repository: AccountSettings,
    val emailRepository: EmailChangeUseCase
) : BaseVM(application) {


    /**
     * Each lazy LiveData is created on first access, so observers and posters share one instance.
     */
    val errorStateLive: MutableLiveData<ModifyEmailErrorState> by lazy { MutableLiveData() }
    val requestFailedLive: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val successLive: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val emailSavedLive: MutableLiveData<String> by lazy { MutableLiveData() }

    val dialogLive: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val loadingLive: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /** Changes the account e-mail with the auth id of the password check. */
    fun modifyEmailRequest(authId: String, email: String) {
        // authId is passed as the coroutine's password argument. The job is tied to
        // viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { changeEmailCoroutine(this@ModifyEmailVM, authId, email) }
    }

    /**
     * changeEmailCoroutine sets EmailExist, and SubmitEmailAction sets FormatError and
     * SameAsPrevious.
     */
    enum class ModifyEmailErrorState {
        None,
        FormatError,
        SameAsPrevious,
        EmailExist
    }


}
