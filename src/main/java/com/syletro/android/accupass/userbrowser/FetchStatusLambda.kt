/*
 * On success, stores the whole ticket-repository result in adVisible; other results leave it
 * unchanged.
 */
package com.syletro.android.accupass.userbrowser

import com.syletro.core.model.Resource

class FetchStatusLambda(private val viewModel: UserBrowserVM) {
  suspend operator fun invoke() {
    val result = viewModel.ticketRepository.fetchResource()
    if (result is Resource.Success<*>) {
      viewModel.adVisible.value = result
    }
  }
}
