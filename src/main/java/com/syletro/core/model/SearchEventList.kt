/*
 * Search results with a total count, plus status fields that override BaseResponse.
 */
package com.syletro.core.model

data class SearchEventList(
    val total: Int = 0,
    val items: List<SearchEvent> = emptyList(),
    override val isSuccess: Boolean = false,
    override val statusCode: Int = 0,
) : BaseResponse()
