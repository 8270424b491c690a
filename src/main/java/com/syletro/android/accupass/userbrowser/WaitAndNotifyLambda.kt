/*
 * Runs the user repository's background work, then posts true to resultEvent after it returns.
 */
package com.syletro.android.accupass.userbrowser

import app.remote2.AppRepository

class WaitAndNotifyLambda(private val viewModel: UserBrowserVM) {
  suspend operator fun invoke() {
    viewModel.userRepository.runInBackground()
    viewModel.resultEvent.postValue(true)
  }
}
