/*
 * Search results together with their keyword and its source; utmType defaults to NONE.
 */
package com.syletro.core.model

data class SearchEventListVo(
    val utmType: Int = NONE,
    val adId: String = "",
    val searchKeyword: String = "",
    val hasSearchResult: Boolean = true,
    val list: List<SearchEventType.NormalSearchEvent>,
) {
    companion object {
        /**
         * The values utmType takes, each mapped to a distinct small integer starting at 0.
         */
        const val NONE = 0
        const val USER_INPUT_KEYWORD = 1
        const val SEARCH_KEYWORD = 2
        const val SEARCH_SUGGEST = 3
        const val HOT_KEYWORD = 4
    }
}
