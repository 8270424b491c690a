package com.syletro.login.register

import analytics.UserSession
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import auth.FacebookRegisterUseCase
import auth.RegisterUseCase
import com.syletro.common.base.BaseVM

/**
 * Each check starts false, and validState is true only when every one of the six checks holds
 * true.
 */
class RegisterVM constructor(
    application: Application,
    val registerRepository: RegisterUseCase,
    val fbRegisterRepository: FacebookRegisterUseCase,
    val userSession: UserSession,
) : BaseVM(application) {
    val emailPass = MutableLiveData<Boolean>(false)
    val namePass = MutableLiveData<Boolean>(false)
    val countryCodePass = MutableLiveData<Boolean>(false)
    val phoneLengthPass = MutableLiveData<Boolean>(false)
    val phoneFormatPass = MutableLiveData<Boolean>(false)
    val pwdPass = MutableLiveData<Boolean>(false)
    /**
     * These holders are created on first access of .value. Unread signals never allocate a
     * LiveData.
     */
    val loginSuccess = lazy { MutableLiveData<Boolean>() }
    val requestFailed = lazy { MutableLiveData<Boolean>() }
    val emailExists = lazy { MutableLiveData<Boolean>() }
    val fbAccountExists = lazy { MutableLiveData<LoginInfo>() }
    val loading = lazy { MutableLiveData<Boolean>() }

    // Recomputed whenever any of the input checks changes
    val validState = MediatorLiveData<Boolean>()

    init {
        // Every source runs the same expression, so a change to any single check recomputes the
        // whole result. A null check counts as failed, because of == true.
        validState.addSource(emailPass) {
            validState.value =
                emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                        phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
        }
        validState.addSource(namePass) {
            validState.value =
                emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                        phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
        }
        validState.addSource(countryCodePass) {
            validState.value =
                emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                        phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
        }
        validState.addSource(phoneLengthPass) {
            validState.value =
                emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                        phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
        }
        validState.addSource(phoneFormatPass) {
            validState.value =
                emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                        phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
        }
        // The sources are added in order, but the result does not depend on that order. Once an
        // observer is active, each source reports its current value and validState starts at
        // false.
        validState.addSource(pwdPass) {
            validState.value =
                emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                        phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
        }
    }
}
