/*
 * Passes pushValue, possibly null, to the data source's updateDeviceInfo and suspends until it
 * returns.
 */
package com.syletro.android.accupass.main

class PushActionSubmitter constructor(viewModel: MainActivityVM, pushValue: String?) {
    private val viewModel: MainActivityVM = viewModel
    private val pushValue: String? = pushValue
    suspend fun run () {
        viewModel.dataSource.updateDeviceInfo(pushValue)
    }
}
