/*
 * Pairs a search type string with the name to search for.
 */
package com.syletro.core.model

data class UserSearchTagRequest(
    val searchType: String,
    val searchName: String
)
