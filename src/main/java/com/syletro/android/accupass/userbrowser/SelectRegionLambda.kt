/*
 * Changes the user's region by running the city update on the repository's I/O dispatcher and
 * reporting the outcome through regionState. A successful response also stores the city's channel
 * list, the session holder, an analytics property and a preference. A null or failed response
 * posts an error with an empty message.
 */
package com.syletro.android.accupass.userbrowser

import com.syletro.core.model.ChannelDataResponse
import com.syletro.core.model.Resource

import app.remote2.AdRepository
import app.remote2.UpdateUserCityLambda

import kotlinx.coroutines.withContext

class SelectRegionLambda(
  private val viewModel: UserBrowserVM,
  private val şehir: String,
  private val type: Int,
  private val key: String
) {
  suspend operator fun invoke() {
    val repository: AdRepository = viewModel.eventRepository
    // Posted before the update starts, so observers can show progress while it runs.
    viewModel.regionState.postValue(Resource.loading(null))
    val response: ChannelDataResponse? = withContext(repository.ioDispatcher) {
      UpdateUserCityLambda(repository, şehir)()
    }
    if (response != null) {
      response.toString()
      if (response.isSuccess) {
        val channelList = response.channelList
        viewModel.appConfig.completedList = channelList
        // Process-wide holder of the selected city
        app.session.ChosenRegion.city = şehir
        viewModel.eventLogger.setUserProperty("selected_city", şehir)
        viewModel.preferences.prefStore.putString("APP_CHOOSE_REGION", şehir)
        // Posted last, after every store above holds the new city; the payload pairs the caller's
        // key with the city.
        viewModel.regionState.postValue(Resource.success(key to şehir))
      } else {
        viewModel.regionState.postValue(Resource.error(null, ""))
      }
    } else {
      viewModel.regionState.postValue(Resource.error(null, ""))
    }
  }
}
