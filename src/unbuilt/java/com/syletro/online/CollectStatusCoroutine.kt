package com.syletro.online

class CollectStatusCoroutine(
    private val viewModel: BasePlayerActivityVM
) {
           suspend fun run() {
            // Suspends until the flow ends or the job is cancelled, sending each element to the
            // hub.
            kotlinx.coroutines.flow.d0_2.k(viewModel.events).collect(StatusFlowCollector(viewModel, 0))
        }
    }
