/*
 * Fetches timestamp data since the current moment and stores it in timestampData, only on success.
 */
package com.syletro.android.accupass.userbrowser

import com.syletro.core.model.Resource

class FetchTimestampLambda(private val viewModel: UserBrowserVM) {
  suspend operator fun invoke() {
    // Wall-clock milliseconds since the epoch.
    val now: Long = System.currentTimeMillis()
    val result = viewModel.timestampRepository.fetchSince(now)
    if (result is Resource.Success) {
      viewModel.timestampData.value = result.data
    }
  }
}
