/*
 * Response model extending BaseResponse, with a default for every field, so HotKeyWord() yields
 * isSuccess false, statusCode 0 and empty keywords.
 */
package com.syletro.core.model

data class HotKeyWord(
    val hotKeywords: List<String> = emptyList(),
    val searchKeyword: String = "",
    val searchPageBanner: String = "",
    val eventIdNumber: String = "",
    val advertIdNumber: String = "",
    override val isSuccess: Boolean = false,
    override val statusCode: Int = 0
) : BaseResponse()
