package androidx.concurrent.futures

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** App helpers the shrinker merged under this name. */
object a_2 {
    /** Parses [text] with [format] read in time zone [zoneId]; [calendar] is set to the result. */
    @JvmStatic
    fun r(zoneId: String, format: SimpleDateFormat, text: String, calendar: Calendar): Date {
        format.timeZone = TimeZone.getTimeZone(zoneId)
        calendar.time = format.parse(text)!!
        return calendar.time
    }

    /** Appends the three parts to [builder] and returns the whole text. */
    @JvmStatic
    fun o(builder: StringBuilder, first: String, second: String, third: String): String =
        builder.append(first).append(second).append(third).toString()
}
