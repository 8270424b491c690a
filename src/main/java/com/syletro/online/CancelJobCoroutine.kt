/*
 * Cancels the view model's current job, if one is set.
 */
package com.syletro.online

class CancelJobCoroutine(
    private val viewModel: BasePlayerActivityVM
) {
    fun run(){
        viewModel.job?.cancel()
    }
}
