/*
 * Turns server timestamps into display text. The parsers read them as UTC, and the formatters
 * print them in a fixed GMT offset built from an hour count. An offset of exactly 0.0 is replaced
 * by the device's current zone plus daylight-saving offset. The range methods choose start,
 * time-only and end patterns by type and join the two dates based on whether they share a day or a
 * year. Every result has one fixed character stripped out.
 */
package app.datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

object DateFormatter {
    /**
     * Pattern letters follow SimpleDateFormat in the default locale; e.g. offsetHours 9.0 gives a
     * 32,400,000 ms zone, so 2024-01-02T00:00:00 prints as 09:00 for HH:mm.
     */
    fun formatDate(pattern: String, dateString: String, offsetHours: Double): String {
        val offset = localOffsetHours(offsetHours)
        val date = parseIsoDate(dateString)
        return SimpleDateFormat(pattern).apply {
            timeZone = SimpleTimeZone((offset * 3600000L).toInt(), "GMT")
        }.format(date).replace("\u9031", "")
    }

    /**
     * type 0, 1 or 2 selects the patterns; any other type leaves the array empty, so formats[0]
     * throws ArrayIndexOutOfBoundsException. A non-null start needs a non-null end, and only start
     * decides which parser reads both.
     */
    fun formatDateRange(start: String?, end: String?, offsetHours: Double, type: Int): String {
        if (start == null) return ""
        val startDate = if (start.contains("T")) parseIsoDate(start) else parseDate(start)
        val endDate = if (start.contains("T")) parseIsoDate(end!!) else parseDate(end!!)
        val yearCompare = SimpleDateFormat("yyyy.MM.dd")
        val dayCompare = SimpleDateFormat("yyyy")
        val formats = when (type) {
            0 -> arrayOf("MM.dd(EEE)", "", "MM.dd(EEE)")
            1 -> arrayOf("MM.dd(EEE) HH:mm", "HH:mm", "MM.dd(EEE) HH:mm")
            2 -> arrayOf("yyyy.MM.dd(EEE) HH:mm", "HH:mm", "MM.dd(EEE) HH:mm")
            else -> emptyArray()
        }
        val offset = localOffsetHours(offsetHours)
        val startFormat = SimpleDateFormat(formats[0]).apply { timeZone = SimpleTimeZone((offset * 3600000).toInt(), "GMT") }
        val timeFormat = SimpleDateFormat(formats[1]).apply { timeZone = SimpleTimeZone((offset * 3600000).toInt(), "GMT") }
        val endFormat = SimpleDateFormat(formats[2]).apply { timeZone = SimpleTimeZone((offset * 3600000).toInt(), "GMT") }
        // For type 0 on one day the time pattern is empty, so in an English locale the label is
        // "03.05(Tue) - " (13 chars), which the length check below trims to "03.05(Tue)".
        val label: String
        if (yearCompare.format(startDate) == yearCompare.format(endDate)) {
            label = startFormat.format(startDate) + " - " + timeFormat.format(endDate)
        } else if (dayCompare.format(startDate) == dayCompare.format(endDate)) {
            label = startFormat.format(startDate) + " - " + endFormat.format(endDate)
        } else {
            label = startFormat.format(startDate) + " - " + startFormat.format(endDate)
        }
        // A single-day range without times keeps only the start date
        return (if (label.length in 11..14) label.substring(0, 10) else label).replace("\u9031", "")
    }

    fun formatDateRangeGmt(start: String?, end: String?, offsetHours: Double, type: Int): String {
        if (start == null) return ""
        val startDate = if (start.contains("T")) parseIsoDate(start) else parseDate(start)
        val endDate = if (start.contains("T")) parseIsoDate(end!!) else parseDate(end!!)
        val yearCompare = SimpleDateFormat("yyyy/MM/dd")
        val dayCompare = SimpleDateFormat("yyyy")
        val formats = when (type) {
            0 -> arrayOf("MM/dd(EEE)", "", "MM/dd(EEE)")
            1 -> arrayOf("MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
            2 -> arrayOf("yyyy/MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
            4 -> arrayOf("yyyy.MM.dd(EEE) HH:mm", "HH:mm", "MM.dd(EEE) HH:mm")
            else -> emptyArray()
        }
        // Resolves the offset the same way as localOffsetHours; the resolved value also feeds the
        // GMT suffix.
        var offset = offsetHours
        if (offset == 0.0) {
            val calendar = Calendar.getInstance(Locale.getDefault())
            offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 3600000.0
        }
        val timeZone = SimpleTimeZone((offset * 3600000).toInt(), "GMT")
        val startFormat = SimpleDateFormat(formats[0]).apply { setTimeZone(timeZone) }
        val timeFormat = SimpleDateFormat(formats[1]).apply { setTimeZone(timeZone) }
        val endFormat = SimpleDateFormat(formats[2]).apply { setTimeZone(timeZone) }
        val label = if (yearCompare.format(startDate) == yearCompare.format(endDate)) {
            startFormat.format(startDate) + " ~ " + timeFormat.format(endDate)
        } else if (dayCompare.format(startDate) == dayCompare.format(endDate)) {
            startFormat.format(startDate) + " ~ " + endFormat.format(endDate)
        } else {
            startFormat.format(startDate) + " ~ " + startFormat.format(endDate)
        }
        // The suffix truncates to whole hours: 5.5 gives "(GMT+5)", and -3.5 truncates to -3,
        // giving "(GMT-3)".
        return label.replace("\u9031", "") + " (GMT${if (offset < 0) "-" else "+"}${Math.abs(offset.toInt())})"
    }

    /**
     * Returns offsetHours unless it is exactly 0.0, in which case it reads the default zone's raw
     * and DST offsets now; e.g. 3,600,000 + 3,600,000 ms gives 2.0.
     */
    fun localOffsetHours(offsetHours: Double): Double {
        var offset = offsetHours
        if (offset == 0.0) {
            val calendar = Calendar.getInstance(Locale.getDefault())
            offset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 3600000.0
        }
        return offset
    }

    /**
     * DateFormat.parse may stop before the end of the text, so a trailing Z is ignored. Text not
     * matching the pattern throws ParseException.
     */
    fun parseIsoDate(dateString: String): Date {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(dateString)
        return calendar.time
    }

    /**
     * Same as parseIsoDate but with a space between date and time.
     */
    fun parseDate(dateString: String): Date {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(dateString)
        return calendar.time
    }
}
