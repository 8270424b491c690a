/*
 * Checks app state on open: logs out first when the user isn't logged in, then fetches the tracker
 * resource and maps the result to a resource load, a dialog, or session setup plus navigation.
 */
package com.syletro.android.accupass.main

import androidx.lifecycle.viewModelScope
import com.syletro.core.model.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remote2.LogoutSuspendLambda

class AppOpenCheckCoroutine constructor(viewModel: MainActivityVM) {

    private val viewModel: MainActivityVM = viewModel

    suspend fun run () {
        if (!viewModel.userInfo.isLoggedIn()) {//未登入
            val task = viewModel.dataSource
            // withContext suspends until logout finishes, so the tracker fetch below always runs
            // after it.
            withContext(task.dispatchers) { LogoutSuspendLambda(task, false)() }
        }

        when (val resource = viewModel.tracker.fetchResource()) {
            is Resource.Error -> {
                when (resource.errorMsg) {
                    "CALL_FIRST_OPEN_APP" -> {
                        // Launched rather than awaited, so run returns without waiting for the
                        // load.
                        viewModel.viewModelScope.launch { LoadResourceCoroutine(viewModel).run() }
                    }
                    else ->
                        viewModel.dialogEvent.postValue(true)

                }

            }
            is Resource.Success -> {
                viewModel.initUserSession()
                viewModel.navigationEvent.postValue(true)
            }
            else -> {}
        }

    }


}
