package com.syletro.core.service

/**
 * Both tokens are required non-null strings; their content is never checked here.
 */
data class UpdateDeviceInfoRequest(
    val DeviceToken: String,
    val FCMToken: String,
)
