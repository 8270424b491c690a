package com.syletro.online.ask

import app.remote3.PersonalLikesRequest
import app.remote3.QuestionListRequest
import com.syletro.core.model.QuestionAggregatorViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The ids of the questions this ticket has liked, fetched on the repository dispatcher. */
class AskFetchLambda(private val viewModel: AskVM) : suspend (CoroutineScope) -> List<String>? {
    override suspend fun invoke(scope: CoroutineScope): List<String>? {
        val repository = viewModel.repository
        @Suppress("UNCHECKED_CAST")
        return withContext(repository.dispatcher) { PersonalLikesRequest(viewModel.filterId, viewModel.filterTag, repository)() } as List<String>?
    }
}

/** One page of questions in the current sort after the cursor, fetched on the repository dispatcher. */
class AskSearchLambda(private val viewModel: AskVM) : suspend (CoroutineScope) -> List<QuestionAggregatorViewMode>? {
    override suspend fun invoke(scope: CoroutineScope): List<QuestionAggregatorViewMode>? {
        val repository = viewModel.repository
        @Suppress("UNCHECKED_CAST")
        return withContext(repository.dispatcher) {
            QuestionListRequest(viewModel.filterId, viewModel.filterTag, viewModel.cursor ?: "", viewModel.sortType.value, repository)()
        } as List<QuestionAggregatorViewMode>?
    }
}
