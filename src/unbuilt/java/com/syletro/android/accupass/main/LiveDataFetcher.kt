/*
 * Computes ResourceEffect with a null argument on the repository's dispatcher, then sets the
 * result on updateEvent once withContext returns.
 */
package com.syletro.android.accupass.main

import kotlinx.coroutines.withContext
import repository.ResourceEffect

class LiveDataFetcher constructor(viewModel: MainActivityVM) {
    private val viewModel: MainActivityVM = viewModel
    suspend fun run () {
        viewModel.updateEvent.setValue(withContext(viewModel.repository.dispatcher, ResourceEffect(viewModel.repository, null)))
    }
}
