/*
 * Response carrying a page of notices, a further-pages flag, and base-response status fields.
 */
package com.syletro.core.model

data class Notification(
    val noticeList: List<Notice>,
    val hasMore: Boolean,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
