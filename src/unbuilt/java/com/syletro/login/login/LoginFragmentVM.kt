package com.syletro.login.login

import account.AccountRepository
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM
import prefs.Config
import prefs.Settings

class LoginFragmentVM(
    application: Application,
    private val accountRepository: AccountRepository,
    private val config: Config,
    private val settings: Settings
) :
    BaseVM(application) {
    /**
     * Both start false, so loginEnabled stays false until each field has reported a valid value.
     */
    private val emailValid = MutableLiveData(false)
    private val passwordValid = MutableLiveData(false)
    /**
     * These events are created on first access, which is when the fragment starts observing them.
     */
    val messageEvent by lazy { MutableLiveData<Any>() }
    val navigateEvent by lazy { MutableLiveData<Any>() }
    val errorEvent by lazy { MutableLiveData<Any>() }
    val loadingEvent by lazy { MutableLiveData<Boolean>() }
    val dismissEvent by lazy { MutableLiveData<Any>() }

    // Enabled only when both the e-mail and the password are valid
    val loginEnabled = MediatorLiveData<Boolean>().apply {
        // Each source reads the other's current value. The == true check treats a value that was
        // never set as not valid.
        addSource(emailValid) { email ->
            value = email && passwordValid.value == true
        }
        addSource(passwordValid) { password ->
            value = emailValid.value == true && password
        }
    }
}
