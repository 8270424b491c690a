/*
 * Wraps a list of SearchItem entries together with a separate integer Total.
 */
package com.syletro.android.accupass.data

data class SearchResponse(
        val Total: Int,
        val items: List<SearchItem>
)
