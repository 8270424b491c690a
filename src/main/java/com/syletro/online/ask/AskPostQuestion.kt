/*
 * Sends a new question for the current filter. When the server returns an id string, it puts a
 * local copy at the top of the items, posts the list, clears the input and reports success on
 * loadingState. A null result reports an error instead.
 */
package com.syletro.online.ask

import com.syletro.core.model.QuestionAggregatorViewMode
import com.syletro.core.model.Resource
import kotlinx.coroutines.withContext
import app.remote3.SendQuestionRequest

class AskPostQuestion(
    private val viewModel: AskVM,
    private val questionText: String
) {
    suspend fun post() {
        val node = viewModel
        val repository = node.repository
        // The result is cast to String?, and null counts as failure.
        val d = withContext(repository.dispatcher) {
            SendQuestionRequest(
                node.filterId,
                node.filterTag,
                questionText,
                repository
            )()
        } as String?
        if (d != null) {
            QuestionAggregatorViewMode(
                d, node.searchKeywordLiveData.value as String,
                0, "", node.filterTag, node.questionTitle,
                node.questionSource, false, false, true, true
            ).toString()
            node.items
                .apply {
                    // Index 0 places the new question before every loaded one.
                    add(
                        0, QuestionAggregatorViewMode(
                            d, node.searchKeywordLiveData.value as String,
                            0, "", node.filterTag, node.questionTitle,
                            node.questionSource, false, false, true, true
                        )
                    )
                    // Posts the items list itself, not a copy.
                    node.askListLiveData.postValue(Resource.Success(this))
                    // Clears the typed text after it has been copied into the new item.
                    node.searchKeywordLiveData.value = ""
                    node.loadingState.postValue(Resource.Success(true))
                }
        } else {
            node.loadingState.postValue(Resource.Error(null, ""))
        }
    }
}
