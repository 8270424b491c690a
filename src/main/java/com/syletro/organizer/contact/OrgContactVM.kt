/*
 * Holds the three fetchers and the LiveData fields that the contact screen and its lambda classes
 * share. The lambdas call the fetchers and post results here, and the activity only observes these
 * fields.
 */
package com.syletro.organizer.contact

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.UserSimpleInfoFetcher
import app.organizer.OrgInfoFetcher
import app.organizer.RegistrationSubmitter
import com.syletro.common.base.BaseVM
import com.syletro.core.service.SampleUserInfo as UserInfo

class OrgContactVM(
    application: Application,
    val apiRepository: RegistrationSubmitter,
    val orgRepository: OrgInfoFetcher,
    val contactStore: UserSimpleInfoFetcher
) : BaseVM(application) {

    /**
     * Created lazily; the activity posts the user's info here and later reads it back to prefill
     * email and phone.
     */
    val contactInfo by lazy { MutableLiveData<UserInfo>() }

    val successLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val notExistLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()
    val deleteLiveData = MutableLiveData<Boolean>()

    val feedbackTypes by lazy { MutableLiveData<List<DictionaryItemBean>>() }
}
