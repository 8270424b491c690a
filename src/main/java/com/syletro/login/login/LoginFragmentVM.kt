/*
 * Holds the login form's state for LoginFragment: two validity flags, several event streams and a
 * derived loginEnabled flag. The event LiveData are created lazily on first access, which happens
 * when the fragment observes them. loginEnabled recomputes from whichever flag changed plus the
 * current value of the other one.
 */
package com.syletro.login.login

import android.app.Application
import app.analytics.AnalyticsTracker
import auth.FacebookUseCase
import auth.LoginUseCase
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM

class LoginFragmentVM(
    application: Application,
    val analyticsTracker: AnalyticsTracker,
    val loginUseCase: LoginUseCase,
    val contractUseCase: FacebookUseCase
) :
    BaseVM(application) {
    @JvmField val emailValid = MutableLiveData(false)
    @JvmField val passwordValid = MutableLiveData(false)
    /**
     * Created on first access by lazy. After that, every caller shares the same instance.
     */
    val messageEvent by lazy { MutableLiveData<Any>() }
    val navigateEvent by lazy { MutableLiveData<Any>() }
    val errorEvent by lazy { MutableLiveData<Any>() }
    val loadingEvent by lazy { MutableLiveData<Boolean>() }
    val dismissEvent by lazy { MutableLiveData<Any>() }

    // Enabled only when both the e-mail and the password are valid
    val loginEnabled = MediatorLiveData<Boolean>().apply {
        // Comparing with == true counts a null flag as false. Example: email true with password
        // false gives false; setting password true then gives true.
        addSource(emailValid) { email ->
            value = email && passwordValid.value == true
        }
        addSource(passwordValid) { password ->
            value = emailValid.value == true && password
        }
    }
}
