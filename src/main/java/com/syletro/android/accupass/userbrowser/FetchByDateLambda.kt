package com.syletro.android.accupass.userbrowser

import com.syletro.core.model.Resource

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FetchByDateLambda(private val viewModel: UserBrowserVM) {
  suspend operator fun invoke() {
    // Today as eight digits, year-month-day, with ASCII digits in the device's default time zone.
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
    val today = sdf.format(Date())
    val result = viewModel.badgeRepository.fetchBadges(today)
    if (result is Resource.Success<*> && result.data != null) {
      viewModel.messageEvent.postValue(result.data)
      viewModel.showFullScreenAd.postValue(true)
    }
  }
}
