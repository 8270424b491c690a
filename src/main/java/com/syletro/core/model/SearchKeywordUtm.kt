/*
 * Bundles a search keyword with a utmType and adId, each defaulting to empty or zero.
 */
package com.syletro.core.model

data class SearchKeywordUtm constructor(
    val keyword: String = "",
    val utmType: Int = 0,
    val adId: String = "",
)
