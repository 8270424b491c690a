/*
 * Holds the loading flag and event fields that DeleteAccountFragment observes, and starts the
 * deletion from its one public action inside viewModelScope.
 */
package com.syletro.accountmanage.deleteaccount

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.AccountDeleter
import com.syletro.common.base.BaseVM
import kotlinx.coroutines.launch

internal class DeleteAccountVM(
  application: Application,
  val repository: AccountDeleter
): BaseVM(application) {

  // ui showing loading event
  val loading = MutableLiveData<Boolean>()

  /**
   * The fragment reacts to any value set on these fields, whatever the Boolean, so setting false
   * still fires the matching screen change or dialog.
   */
  val verifyPasswordEvent = MutableLiveData<Boolean>()
  val errorEvent = MutableLiveData<Boolean>()
  val cannotDeleteEvent = MutableLiveData<Boolean>()
  val logoutEvent = MutableLiveData<Boolean>()
  val networkErrorEvent = MutableLiveData<Boolean>()
  val errorListEvent = MutableLiveData<List<String>>()


  /**
   * Returns at once, and performDeleteAccount runs in viewModelScope, which cancels it when the
   * view model is cleared.
   */
  fun deleteAccountByCheckIsCurrentUser() {
    viewModelScope.launch {
      performDeleteAccount()
    }
  }

}
