/*
 * Holds one LiveData flag per registration form check and merges them into validState. It also
 * exposes the use cases and analytics tracker that submitRegister and submitFbRegister call, plus
 * lazily created LiveData those functions report results to. Each watched flag pushes its own pass
 * or fail state when it changes after its first delivery, and AllPass follows whenever the six
 * checks it reads are all true.
 */
package com.syletro.login.register

import app.analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import auth.FacebookRegisterUseCase
import auth.RegisterUseCase
import com.syletro.common.base.BaseVM

class RegisterVM constructor(
    application: Application,
    val registerRepository: RegisterUseCase,
    val fbRegisterRepository: FacebookRegisterUseCase,
    val userSession: AnalyticsTracker,
) : BaseVM(application) {
    val emailPass = MutableLiveData<Boolean>(false)
    val namePass = MutableLiveData<Boolean>(false)
    val countryCodePass = MutableLiveData<Boolean>(false)
    val phoneLengthPass = MutableLiveData<Boolean>(false)
    val phoneFormatPass = MutableLiveData<Boolean>(false)
    val pwdPass = MutableLiveData<Boolean>(false)
    /**
     * Lazy, so each LiveData is created on its first .value access; callers go through
     * .value.value or .value.postValue.
     */
    val loginSuccess = lazy { MutableLiveData<Boolean>() }
    val requestFailed = lazy { MutableLiveData<Boolean>() }
    val emailExists = lazy { MutableLiveData<Boolean>() }
    val fbAccountExists = lazy { MutableLiveData<LoginInfo>() }
    val loading = lazy { MutableLiveData<Boolean>() }

    val confirmPwdPass = MutableLiveData<Boolean>(false)

    // Each check that changes reports its own state, then AllPass once every check holds.
    val validState = MediatorLiveData<ValidState>()

    init {
        watch(emailPass, ValidState.EmailPass, ValidState.EmailNotPass)
        watch(namePass, ValidState.NamePass, ValidState.NameNotPass)
        // Country code and phone length have no state of their own; their changes only count
        // toward AllPass.
        watch(countryCodePass, null, null)
        watch(phoneLengthPass, null, null)
        watch(phoneFormatPass, ValidState.PhonePass, ValidState.PhoneNotPass)
        watch(pwdPass, ValidState.PwdPass, ValidState.PwdNotPass)
        watch(confirmPwdPass, ValidState.ConfirmPwdPass, ValidState.ConfirmPwdNotPass)
    }

    /** The value a check starts with is not reported; only the ones the form posts are. */
    private fun watch(check: MutableLiveData<Boolean>, pass: ValidState?, notPass: ValidState?) {
        // This per-source flag is captured by the lambda. A MutableLiveData built with false
        // delivers that value once when validState becomes active, and this flag skips that first
        // delivery.
        var started = false
        validState.addSource(check) {
            if (!started) { started = true; return@addSource }
            (if (it) pass else notPass)?.let { state -> validState.value = state }
            // AllPass reads emailPass, namePass, countryCodePass, phoneLengthPass, phoneFormatPass
            // and pwdPass. It is set after the single state, so when pwdPass turns true last,
            // observers get PwdPass and then AllPass.
            if (emailPass.value == true && namePass.value == true && countryCodePass.value == true &&
                phoneLengthPass.value == true && phoneFormatPass.value == true && pwdPass.value == true
            ) validState.value = ValidState.AllPass
        }
    }

    sealed class ValidState {
        object AllPass : ValidState()
        object AllNotPass : ValidState()
        object NamePass : ValidState()
        object NameNotPass : ValidState()
        object PhonePass : ValidState()
        object PhoneNotPass : ValidState()
        object EmailPass : ValidState()
        object EmailNotPass : ValidState()
        object PwdPass : ValidState()
        object PwdNotPass : ValidState()
        object ConfirmPwdPass : ValidState()
        object ConfirmPwdNotPass : ValidState()
    }

    companion object {
        /** 7 to 20 letters, digits or !@#$%^&*_?- with at least one digit and one letter (as ResetPwdFragment checks). */
        val PASSWORD_FORMAT = "^(?=.*\\d)(?=.*[a-zA-Z])[\\dA-Za-z!@#\$%^&*_?\\-]{7,20}$".toRegex()
    }
}
