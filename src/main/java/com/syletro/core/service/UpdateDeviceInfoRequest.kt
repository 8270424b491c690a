package com.syletro.core.service

/**
 * The FCM token may be null (a failed token request passes none); their content is never checked here.
 */
data class UpdateDeviceInfoRequest(
    val DeviceToken: String,
    val FCMToken: String?,
)
