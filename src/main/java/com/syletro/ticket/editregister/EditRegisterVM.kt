package com.syletro.ticket.editregister

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syletro.common.base.BaseVM

/**
 * Carries the registration page's close request from its JavaScript bridge to
 * EditRegisterWebViewActivity: closeWithResult hands the edited position back, closeDirectly just
 * closes.
 */
class EditRegisterVM(application: Application) : BaseVM(application) {
    @JvmField
    val closeWithResult = MutableLiveData<Boolean>()
    @JvmField
    val closeDirectly = MutableLiveData<Boolean>()
}
