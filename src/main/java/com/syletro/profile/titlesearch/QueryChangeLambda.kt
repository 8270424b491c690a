/*
 * Starts a TagSearchLambda in the view model's scope only when the trimmed query has at least two
 * characters, e.g. "ab" but not " a ".
 */
package com.syletro.profile.titlesearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class QueryChangeLambda(val viewModel: SearchUserTagVM) {
    operator fun invoke(query: String) {
        if (query.trim().length > 1) {
            // The activity stores the tag category in query.
            val category = viewModel.query
            viewModel.viewModelScope.launch { TagSearchLambda(viewModel, category, query)() }
        }
    }
}
