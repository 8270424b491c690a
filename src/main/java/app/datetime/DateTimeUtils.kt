package app.datetime

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/** The time stamps the tracking calls send (the older API service's Calendar extensions). */
object DateTimeUtils {
    /** The time in UTC with no offset in the text; the local offset goes separately. */
    fun formatCreateDateTime(calendar: Calendar): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(calendar.time)
    }

    /** The standard offset from the short display name: "GMT+02:00" gives 2.0; no offset part gives 8.0. */
    fun getTimeZoneOffset(calendar: Calendar): Double {
        val text = TimeZone.getTimeZone(calendar.timeZone.id).getDisplayName(false, TimeZone.SHORT)
        return if (text.length < 4) 8.0 else parseOffset(text.substring(3))
    }

    private fun parseOffset(offset: String): Double {
        val parts = offset.split(":")
        val hours = parts[0].toDouble()
        if (parts.size < 2) return hours
        val minutes = parts[1].toDouble() / 60
        return if (offset.startsWith("-")) hours - minutes else hours + minutes
    }
}
