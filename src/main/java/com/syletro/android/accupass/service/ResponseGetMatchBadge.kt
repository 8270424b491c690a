/*
 * Wraps a badge-match reply as a numeric code, message text and nested match data.
 */
package com.syletro.android.accupass.service

data class ResponseGetMatchBadge(
        var code:Int,
        var msg:String,
        var data: ResponseGetMatchBadgeData
)
