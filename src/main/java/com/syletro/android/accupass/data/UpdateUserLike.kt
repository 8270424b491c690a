/*
 * Pairs a ChannelData value with a success flag and an integer status code.
 */
package com.syletro.android.accupass.data

data class UpdateUserLike(
    val ChannelData: ChannelData,
    val IsSuccess: Boolean,
    val StatusCode: Int
)
