/*
 * Records an action string with its creation time as text and a Double time zone, all as var so
 * they can change after construction.
 */
package com.syletro.android.accupass.data

data class UserActionLog(
    var Action: String,
    var CreateDateTime: String,
    var TimeZone: Double
)
