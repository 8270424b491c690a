/*
 * Describes a system announcement: whether to show it, its content text, and its start and finish
 * times kept as strings.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseSystemAnnouncement (
    val isShow : Boolean,
    val  startTime : String,
    val finishTime : String,
    val contentText : String,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
