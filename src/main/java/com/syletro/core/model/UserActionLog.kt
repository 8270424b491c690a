/*
 * Mutable record of an action name, creation time text and numeric time zone.
 */
package com.syletro.core.model

data class UserActionLog(
        var Action: String,
        var CreateDateTime: String,
        var TimeZone: Double
)
