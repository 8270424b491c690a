package com.syletro.android.accupass.page.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.remote2.FeedbackUploader
import com.syletro.common.base.BaseVM
import com.syletro.core.model.Resource

class FeedbackVM(application: Application,
                 val repository: FeedbackUploader): BaseVM(application) {

    /**
     * Filled via postValue, so values posted in quick succession may reach observers only as the
     * latest.
     */
    val uploadResult : MutableLiveData<Resource<Any>> = MutableLiveData()

}
