/*
 * Each function parses a yyyy-MM-dd'T'HH:mm:ss string as UTC and formats part of it in the default
 * time zone, so the shown day can differ from the UTC day.
 */
package com.syletro.android.accupass.extend

import java.text.SimpleDateFormat
import java.util.TimeZone

fun String.toYYYYMMDD() : String {
    val utc = TimeZone.getTimeZone("UTC")
    val orgSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    orgSdf.timeZone = utc

    val sdf = SimpleDateFormat("yyyy-MM-dd")
    // Throws ParseException if the start of the string doesn't match, and ignores trailing text
    // such as fractional seconds.
    return sdf.format(orgSdf.parse(this))
}

fun String.toYYYY() : String {
    val utc = TimeZone.getTimeZone("UTC")
    val orgSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    orgSdf.timeZone = utc

    val sdf = SimpleDateFormat("yyyy")
    return sdf.format(orgSdf.parse(this))
}

fun String.toMMDD() : String {
    val utc = TimeZone.getTimeZone("UTC")
    val orgSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    orgSdf.timeZone = utc

    val sdf = SimpleDateFormat("MM-dd")
    return sdf.format(orgSdf.parse(this))
}
