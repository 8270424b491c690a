/*
 * Immutable pair holding a device token and an FCM token.
 */
package com.syletro.android.accupass.service

data class UpdateDeviceInfoRequest(
    val DeviceToken: String,
    val FCMToken: String
)
