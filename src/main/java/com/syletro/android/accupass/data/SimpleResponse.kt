package com.syletro.android.accupass.data

/**
 * API 回應.
 */
data class SimpleResponse(
    val IsSuccess: Boolean,
    val StatusCode: Int
)
