/*
 * Runs RecipientStatusUpdateLambda with eventValue and the fixed value 2 on the settings
 * repository's dispatcher, suspending until it completes.
 */
package com.syletro.android.accupass.main

import kotlinx.coroutines.withContext
import app.remote2.RecipientStatusUpdateLambda

class EventReportSender constructor(viewModel: MainActivityVM, eventValue: String?) {

    private val viewModel: MainActivityVM = viewModel
    private val eventValue: String? = eventValue
    suspend fun run () {
        val task = viewModel.settingsRepository
        withContext(task.dispatcher) { RecipientStatusUpdateLambda(eventValue, 2, task)() }
    }

}
