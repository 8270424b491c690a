/*
 * Keeps a question's like flag and the view model's set of liked ids in step, then sends that flag
 * to the server on the repository's dispatcher.
 */
package com.syletro.online.ask

import com.syletro.core.model.QuestionAggregatorViewMode
import kotlinx.coroutines.withContext
import app.remote3.SendLikeRequest

class AskLikeToggle(
    private val question: QuestionAggregatorViewMode,
    private val viewModel: AskVM
) {
    suspend fun toggle() {
        val node = question
        // Expects userLike to already hold the new value. The id set changes before the request is
        // sent.
        if (node.userLike) viewModel.seenIds.add(node.idNumber) else
            viewModel.seenIds.remove(node.idNumber)
        val repository = viewModel.repository
        withContext(repository.dispatcher) {
            SendLikeRequest(
                viewModel.filterId, viewModel.filterTag, node.userLike,
                node.idNumber, repository
            )()
        }
    }
}
