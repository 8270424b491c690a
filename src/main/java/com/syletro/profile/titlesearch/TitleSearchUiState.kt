/*
 * Immutable snapshot of the search screen's list, title and flags.
 */
package com.syletro.profile.titlesearch

data class TitleSearchUiState(
    val isNewTitle: Boolean,
    val list: List<*>,
    val title: String?,
    val hasNoSearchData: Boolean,
    val isLoading: Boolean
)
