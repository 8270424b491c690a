package com.syletro.android.accupass.main

import app.remote2.LogoutSuspendLambda
import com.syletro.core.model.Resource
import kotlinx.coroutines.withContext

/**
 * Logs out the data source, fetches the resource and posts the outcome on the view model.
 */
class LoadResourceCoroutine(
    val viewModel: MainActivityVM
) {
    suspend fun run() {
        withContext(viewModel.dataSource.dispatchers) { LogoutSuspendLambda(viewModel.dataSource, false)() }
        val resource = viewModel.eventTracker.fetchResource()
        when (resource) {
            is Resource.Success -> {
                viewModel.getSessionAndUserInfo()
                viewModel.navigationEvent.postValue(true)
            }

            is Resource.Error -> {
                viewModel.dialogEvent.postValue(true)
            }

            else -> {}
        }
    }
}
