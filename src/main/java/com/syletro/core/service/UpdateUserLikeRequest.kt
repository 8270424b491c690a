/*
 * Carries a non-null list of key strings, which may be empty.
 */
package com.syletro.core.service

data class UpdateUserLikeRequest(
    val EventCategoryKeyList: List<String>
)
