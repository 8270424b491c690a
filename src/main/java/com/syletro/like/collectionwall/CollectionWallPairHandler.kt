/*
 * Forwards an id and follow-flag pair to changeFollow in a new viewModelScope coroutine, so
 * callers need not suspend.
 */
package com.syletro.like.collectionwall

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class CollectionWallPairHandler(
    private val viewModel: CollectionWallVM
) {
    operator fun invoke(
        pair: Pair<String, Boolean>,
    ) {
        viewModel.viewModelScope.launch {
            viewModel.changeFollow(pair.first, pair.second)
        }
    }
}
