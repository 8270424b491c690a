/*
 * Groups the data for an online room page with BaseResponse's status fields; liveInfo and
 * videoInfo may be null, while every other field is required.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class ResponseOnlineRoomPage(
    val liveInfo: LiveInfo?,
    val videoInfo: VideoInfo?,
    val eventInfo: SimpleEventInfo,
    val orgInfo: OrgInfo,
    val switches: Switches,
    val onlineRoomUsedMode: String,
    val participantName: String,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
