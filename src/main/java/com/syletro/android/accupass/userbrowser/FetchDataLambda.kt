/*
 * Loads notifications and publishes their badge data to badgeLiveData.
 */
package com.syletro.android.accupass.userbrowser

import com.syletro.core.model.Resource
import com.syletro.core.model.UserBadge

class FetchDataLambda(private val viewModel: UserBrowserVM) {
  suspend operator fun invoke() {
    val result = viewModel.notificationRepository.fetchNotifications()
    if (result is Resource.Success<UserBadge?>) {
      viewModel.badgeLiveData.value = result.data
    } else {
      // Loading and error results both clear the badge to null.
      viewModel.badgeLiveData.value = null
    }
  }
}
