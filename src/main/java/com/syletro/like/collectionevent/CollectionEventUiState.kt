package com.syletro.like.collectionevent

/**
 * isInit turns true once a first load finishes, even on error.
 */
data class CollectionEventUiState(
    val isLogin: Boolean,
    val isLoading: Boolean,
    val list: List<Any>,
    val isInit: Boolean
)
