/*
 * Carries a live-stream lookup result: success flag, status code, platform name and URL.
 */
package com.syletro.android.accupass.service

data class ResponseGetLiveUrl(var IsSuccess: Boolean, var StatusCode: Int, val LivePlatform: String, val LiveUrl: String)
