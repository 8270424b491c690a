package androidx.concurrent.futures

import android.os.Bundle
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

    /** A bundle holding the two string pairs ([k1], [v1]) and ([k2], [v2]). */
    @JvmStatic
    fun d(k1: String, v1: String?, k2: String, v2: String?): Bundle = Bundle().apply {
        putString(k1, v1)
        putString(k2, v2)
    }
}
