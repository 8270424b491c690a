/*
 * Pairs a ChannelData payload with a success flag and integer status code.
 */
package com.syletro.android.accupass.data

data class ChannelDataResponse(
        val ChannelData: ChannelData,
        val IsSuccess: Boolean,
        val StatusCode: Int
)
