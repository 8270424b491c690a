/*
 * Immutable screen state that the loader replaces through copy on each update.
 */
package com.syletro.like.collectionevent

import com.syletro.core.model.FavoriteEvent

data class CollectionEventUiState(
    val isLogin: Boolean,
    val isLoading: Boolean,
    val list: List<FavoriteEvent>,
    val isInit: Boolean
)
