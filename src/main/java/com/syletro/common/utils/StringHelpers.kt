package com.syletro.common.utils

import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** App helpers the shrinker merged under this name. */
object StringHelpers {
    /** Parses [text] with [format] read in time zone [zoneId]; [calendar] is set to the result. */
    @JvmStatic
    fun parseInZone(zoneId: String, format: SimpleDateFormat, text: String, calendar: Calendar): Date {
        format.timeZone = TimeZone.getTimeZone(zoneId)
        calendar.time = format.parse(text)!!
        return calendar.time
    }

    /** A bundle holding the two string pairs. */
    @JvmStatic
    fun bundleOfStrings(key1: String, value1: String?, key2: String, value2: String?): Bundle =
        Bundle().apply {
            putString(key1, value1)
            putString(key2, value2)
        }

    /** [message] followed by [value]. */
    @JvmStatic
    fun messageWithValue(value: Any?, message: String): String = message + value

    /** The four parts joined in order. */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?, fourth: String?): String =
        first + second + third + fourth

    /** Appends the three parts to [builder] and returns its text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?): String =
        builder.append(first).append(second).append(third).toString()
}
