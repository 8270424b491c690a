/*
 * Turns the online room page response into a flat view object whose fields are never null, and
 * derives a video id from the live link plus replay and readiness flags. mapping copies live and
 * video details only when those sections exist, otherwise keeping empty strings and the None or
 * Accupass defaults. Mode and status strings go through enum lookups that turn unknown text into
 * None. youtubeVideoId parses liveUrl again on each read.
 */
package com.syletro.core.model

import android.net.Uri
import com.syletro.core.service.ResponseOnlineRoomPage

data class OnLineRoomPageVO(
    val ticketId: String = "",
    val eventIdNumber: String = "",
    val eventName: String = "",
    val orgPhotoUrl: String = "",
    val liveChannelStatus: String = "",
    val timeZone: Double = 0.0,
    val eventSummary: String = "",
    val isQuestionAggregator: Boolean = false,
    val isOnlineRoomVote: Boolean = false,
    val livePlatform: LivePlatformType = LivePlatformType.Accupass,
    val replayUrl: String = "",
    val liveUrl: String = "",
    val ticketStartTime: String = "",
    val ticketEndTime: String = "",
    val replayVideoReleaseTime: String = "",
    val replayVideoExpiryTime: String = "",
    val onlineRoomUsedMode: OnlineRoomUsedMode = OnlineRoomUsedMode.None,
    val videoStatus: OnlineRoomVideoPreparationStatus = OnlineRoomVideoPreparationStatus.None,
    val userName: String = ""
) {

    companion object {
        const val TAG = "OnLineRoomPageVO"

        fun mapping(
            ticketId: String,
            source: ResponseOnlineRoomPage
        ): OnLineRoomPageVO {
            // Fallbacks for when liveInfo or videoInfo is missing; the platform string starts as
            // the Accupass value before getPlatform maps it.
            var livePlatform: String = LivePlatformType.Accupass.value
            var livePlatformUrl = ""
            var replayUrl = ""
            var startTime = ""
            var endTime = ""
            var channelStatus = ""
            var videoStatus: OnlineRoomVideoPreparationStatus = OnlineRoomVideoPreparationStatus.None
            var replayVideoReleaseTime = ""
            var replayVideoExpiryTime = ""
            // With no liveInfo, the live fields keep the defaults above.
            source.liveInfo?.let { liveInfo ->
                livePlatform = liveInfo.platform
                livePlatformUrl = liveInfo.originalLiveUrl
                // Null ticket datetimes become empty strings so the object holds no nulls.
                startTime = liveInfo.ticketUsefulStartDatetime ?: ""
                endTime = liveInfo.ticketUsefulEndDatetime ?: ""
                channelStatus = liveInfo.channelStatus
            }
            source.videoInfo?.let { videoInfo ->
                replayUrl = videoInfo.destinationURI
                replayVideoReleaseTime = videoInfo.replayReleaseTime ?: ""
                replayVideoExpiryTime = videoInfo.replayExpiryTime ?: ""
                // Status text is matched case-insensitively; unknown or null text gives None.
                videoStatus = OnlineRoomVideoPreparationStatus.getStatus(videoInfo.preparationStatus)
            }
            return OnLineRoomPageVO(
                ticketId = ticketId,
                eventIdNumber = source.eventInfo.idNumber,
                eventName = source.eventInfo.name,
                orgPhotoUrl = source.orgInfo.photoUrl,
                timeZone = source.eventInfo.timeZone,
                eventSummary = source.eventInfo.summary,
                isQuestionAggregator = source.switches.isQuestionAggregator,
                isOnlineRoomVote = source.switches.isOnlineRoomVote,
                livePlatform = LivePlatformType.getPlatform(livePlatform),
                replayUrl = replayUrl,
                liveUrl = livePlatformUrl,
                ticketStartTime = startTime,
                ticketEndTime = endTime,
                liveChannelStatus = channelStatus,
                replayVideoReleaseTime = replayVideoReleaseTime,
                replayVideoExpiryTime = replayVideoExpiryTime,
                onlineRoomUsedMode = OnlineRoomUsedMode.getMode(source.onlineRoomUsedMode),
                videoStatus = videoStatus,
                userName = source.participantName
            )
        }
    }

    /**
     * 移除網址中的參數
     * @param uri 網址的uri 解析結果
     * @return 除去參數後的網址
     */
    private fun removeQueryParams(uri: Uri): String {
        return "${uri.scheme}://${uri.authority}${uri.path}"
    }
    val youtubeVideoId: String
        get() {
            // Stays empty when no id can be taken from the link.
            var result = ""
            //youtube 網址解析提取參數
            // https://www.youtube.com/watch?v=HsIYOttkR2o&params=1
            Uri.parse(liveUrl).let { uri ->
                val linkedHashMap = uri.queryParameterNames.toList()
                    .associateWithTo(LinkedHashMap()) { uri.getQueryParameter(it) }
                // Last path piece, used when the link has no parameters.
                val lastStr = uri.lastPathSegment
                // 網址不含參數
                if (linkedHashMap.isEmpty()) {
                    if (!lastStr.isNullOrEmpty()) {
                        result = lastStr
                    }
                } else {
                    // 取出參數 v，沒有時改用去掉參數後網址的最後一段
                    val vStr = linkedHashMap["v"]
                    if (vStr.isNullOrEmpty()) {
                        Uri.parse(removeQueryParams(uri)).lastPathSegment?.let {
                            result = it
                        }
                    } else {
                        // For watch?v=abc&t=1 the id is abc.
                        result = vStr
                    }
                }
            }
            return result
        }

    /**
     * True only when the response mode was replay, in any letter case.
     */
    val isReplay: Boolean
        get() = onlineRoomUsedMode == OnlineRoomUsedMode.Replay

    /**
     * Only Completed counts; Uploading, Converting, Other and None give false.
     */
    val isVideoPrepared : Boolean
        get() = videoStatus == OnlineRoomVideoPreparationStatus.Completed
}
