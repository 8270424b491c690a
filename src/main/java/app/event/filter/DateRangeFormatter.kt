/*
 * Formats a start and end timestamp as one range string for display. Both strings are parsed as
 * UTC, with the pattern chosen from the start string, then rendered at a given hour offset, or at
 * the device's offset when that is 0. maxFormatType picks a triple of patterns: one for the start,
 * one for a same-day end and one for a same-year end. Which pattern the end gets depends on
 * whether the two dates share a day or a year.
 */
package app.event.filter

import com.syletro.common.utils.StringHelpers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone

object DateRangeFormatter {
    fun formatDateRange(
        startDate: String?,
        endDate: String,
        timeZoneOffset: Double,
        maxFormatType: Int
    ): String {
        // A null start yields an empty string.
        startDate ?: return ""
        val mStartDate = if (startDate.contains("T")) {
            StringHelpers.parseInZone(
                "UTC",
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),
                startDate,
                Calendar.getInstance()
            )
        } else {
            StringHelpers.parseInZone(
                "UTC",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss"),
                startDate,
                Calendar.getInstance()
            )
        }
        // The end date is parsed with the same pattern as the start date
        val mEndDate = StringHelpers.parseInZone(
            "UTC",
            if (startDate.contains("T")) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss") else SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"
            ),
            endDate,
            Calendar.getInstance()
        )
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        val mEndDateYear = SimpleDateFormat("yyyy")
        val sameDayFormat = arrayOf("MM/dd(EEE)", "", "MM/dd(EEE)")
        val diffDayFormat = arrayOf("MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
        val diffYearFormat = arrayOf("yyyy/MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
        // Only 0, 1 and 2 give patterns; any other value leaves an empty array, so format.get(0)
        // throws further down.
        val format = when (maxFormatType) {
            0 -> sameDayFormat
            1 -> diffDayFormat
            2 -> diffYearFormat
            else -> emptyArray()
        }
        // Without an explicit offset, the device's current UTC offset in hours is used
        val timeZoneOffset = if (timeZoneOffset == 0.0) {
            // ZONE_OFFSET plus DST_OFFSET is in milliseconds: for example 19800000 becomes 330
            // minutes, then 5.5 hours.
            val calendar = Calendar.getInstance(Locale.getDefault())
            (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000 / 60.0
        } else timeZoneOffset
        // Converts hours to milliseconds for SimpleTimeZone: for example 9.0 gives 32400000.
        val timeZoneId = (timeZoneOffset * 3600000).toInt()
        val startDateF = SimpleDateFormat(format.get(0)).apply { timeZone = SimpleTimeZone(timeZoneId, "GMT") }
        val endDateTimeF = SimpleDateFormat(format.get(1)).apply { timeZone = SimpleTimeZone(timeZoneId, "GMT") }
        val endDateF = SimpleDateFormat(format.get(2)).apply { timeZone = SimpleTimeZone(timeZoneId, "GMT") }
        val sTime: String
        val eTime: String
        // The day and year comparisons use the device's default zone, not the chosen offset.
        if (dateFormat.format(mStartDate) == dateFormat.format(mEndDate)) {
            sTime = startDateF.format(mStartDate)
            // With type 0 the end pattern is empty, so a result like "05/03(Sat) ~ " (13
            // characters) is later cut to its first 10.
            eTime = endDateTimeF.format(mEndDate)
        } else if (mEndDateYear.format(mStartDate) == mEndDateYear.format(mEndDate)) {
            sTime = startDateF.format(mStartDate)
            eTime = endDateF.format(mEndDate)
        } else {
            sTime = startDateF.format(mStartDate)
            // When the years differ, both ends use the start pattern.
            eTime = startDateF.format(mEndDate)
        }
        // Drops the dangling separator when the end part is (nearly) empty
        val text = "$sTime ~ $eTime".takeIf { it.length in 11..14 }?.take(10) ?: "$sTime ~ $eTime"
        return text.replace("週", "")
    }
}
