/*
 * Fetches a resource from the logger and posts one event: errorLazy on error, or browserLazy,
 * organizerLazy or eventLazy for success data 0, 1 or 2.
 */
package com.syletro.android.accupass.main

import com.syletro.core.model.Resource

class BadgeCountLoader constructor(viewModel: MainActivityVM) {

    private val viewModel: MainActivityVM = viewModel

    suspend fun run() {
        val resource = viewModel.logger.fetchResource()
        when (resource) {
            is Resource.Error -> viewModel.errorLazy.postValue(true)
            is Resource.Success -> {
                // Any other value posts nothing.
                when (resource.data) {
                    0 -> viewModel.browserLazy.postValue(true)
                    1 -> viewModel.organizerLazy.postValue(true)
                    2 -> viewModel.eventLazy.postValue(true)
                }
            }
            else -> {}
        }
    }

}
