/*
 * Converts between pixels and dp using display density, parses UTC timestamp strings in two
 * patterns into Date or Calendar values, and formats them, alone or as a start ~ end range, into
 * short display strings. The display methods pick a parser by whether the string contains "T",
 * then pick a pattern triple with the MMDD, MMddHHMM and YYYYMMddHHMM constants at the end of the
 * class. The other methods stand alone: opening a web page, setting window brightness, checking
 * whether a package is installed and comparing a day of month with today's.
 */
package com.syletro.android.accupass

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.roundToInt

class AccuTools {
    // pixel轉dp
    fun pixelToDp(context: Context?, pixel: Int): Int {
        val resources = context!!.resources
        val metrics = resources.displayMetrics
        // Divides by density and rounds half up, so 45 px at density 2.0 gives 22.5 and then 23
        // dp; negative values such as -1 come back unchanged.
        return  if (pixel >= 0) {
            (pixel / metrics.density).roundToInt()
        } else {
            pixel
        }
    }

    // dp轉pixel
    fun dpToPixel(context: Context?, dp: Int): Int {
        val r = context!!.resources
        // Multiplies by density and rounds, so 10 dp at density 2.625 gives 26.25 and then 26 px;
        // negative values pass through unscaled.
        val px = if (dp >= 0) {
            (dp * r.displayMetrics.density).roundToInt()
        } else {
            dp
        }

        return px
    }

    /**
     * 2019-04-10T00:00:00 -> 04/10(三); 頁面顯示用格式
     * @param start 開始時間
     * @param useType 顯示格式(共三種) : MMDD、MMddHHmm、YYYYMMddHHmm
     **/
    fun parseTimeFormatBeShow(
        start: String?,
        useType: Int
    ): String {
        var showStr = ""
        if (start != null) {
            // Both parsers read the string as UTC, but the formatter below sets no zone, so output
            // is in the device's default zone; "2019-04-10T00:00:00" on a UTC+8 device shows
            // 04/10.
            val startDate = if (start.contains("T")) timeFormat(start) else timeFormat2(start)
            // Each triple holds the start pattern at index 0, the same-day end pattern at 1 and
            // the same-year end pattern at 2; this single-time overload reads only index 0.
            val MMDD = arrayOf("MM/dd(EEE)","", "MM/dd(EEE)")
            val timeString = arrayOf("MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
            val IYYYMMDDHHmm = arrayOf("yyyy/MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
            val saveTimeFmt: Array<String> = arrayOf()
            // The local arrays shadow the class constant MMDD, so the first branch needs this.MMDD
            // to compare against the constant rather than the array.
            val dateTimeFmt = when(useType) {
                this.MMDD -> MMDD
                MMddHHMM -> timeString
                YYYYMMddHHMM -> IYYYMMDDHHmm
                else -> saveTimeFmt
            }
            val startStr = SimpleDateFormat(dateTimeFmt[0], Locale.getDefault()).format(startDate)
            showStr = startStr
            // With a Chinese locale EEE yields text like "週三", so dropping "週" leaves "(三)".
            showStr = showStr.replace("週","")
        }
        return showStr
    }

    /**
     * 開始、結束時間 -> 頁面顯示用格式
     * @param start 開始時間
     * @param end 結束時間
     * @param timeZone 時區
     * @param useType 顯示格式(共三種) : MMDD、MMddHHmm、YYYYMMddHHmm
     * @return eventTime String
     **/
    fun parseTimeFormatBeShow(
        start: String?,
        end: String?,
        timeZone: Double,
        useType : Int
    ): String {
        var eventTime = ""
        if (start != null) {
            // 開始與結束時間都依開始時間的格式解析
            val startDate = if (start.contains("T")) timeFormat(start) else timeFormat2(start)
            // The end string is parsed with the parser chosen from the start string, so both must
            // use the same pattern.
            val sdnd = if (start.contains("T")) timeFormat(end) else timeFormat2(end)

            val dateFmt = SimpleDateFormat("yyyy/MM/dd")
            val yearStr = SimpleDateFormat("yyyy")
            val MMDD = arrayOf("MM/dd(EEE)","", "MM/dd(EEE)")
            val timeString = arrayOf("MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
            val IYYYMMDDHHmm = arrayOf("yyyy/MM/dd(EEE) HH:mm", "HH:mm", "MM/dd(EEE) HH:mm")
            val saveTimeFmt: Array<String> = arrayOf()
            val dateTimeFmt = when(useType) {
                this.MMDD -> MMDD
                MMddHHMM -> timeString
                YYYYMMddHHMM -> IYYYMMDDHHmm
                else -> saveTimeFmt
            }
            val startDateFmt = SimpleDateFormat(dateTimeFmt[0])
            // The offset is in hours and becomes milliseconds for SimpleTimeZone, so 8.0 gives
            // 28,800,000 and 5.5 gives 19,800,000.
            startDateFmt.timeZone = SimpleTimeZone((timeZone * 3600 * 1000).toInt(), "GMT")
            val startTimeFmt = SimpleDateFormat(dateTimeFmt[1])
            startTimeFmt.timeZone = SimpleTimeZone((timeZone * 3600 * 1000).toInt(), "GMT")
            val endTimeFmt = SimpleDateFormat(dateTimeFmt[2])
            endTimeFmt.timeZone = SimpleTimeZone((timeZone * 3600 * 1000).toInt(), "GMT")
            dateFmt.timeZone = SimpleTimeZone((timeZone * 3600 * 1000).toInt(), "GMT")
            yearStr.timeZone = SimpleTimeZone((timeZone * 3600 * 1000).toInt(), "GMT")
            val startStr: String

            // The same-day and same-year checks use the given offset, as the output does.
            startStr = if (dateFmt.format(startDate) == dateFmt.format(sdnd)) {
                startDateFmt.format(startDate) + " ~ " + startTimeFmt.format(sdnd)
            } else if (yearStr.format(startDate) == yearStr.format(sdnd)) {
                startDateFmt.format(startDate) + " ~ " + endTimeFmt.format(sdnd)
            } else {
                // Different years repeat the full start pattern for the end.
                startDateFmt.format(startDate) + " ~ " + startDateFmt.format(sdnd)
            }
            eventTime = startStr
            // For MMDD on one day the end pattern is empty, so "04/10(週三) ~ " (12 chars) is cut to
            // its first 10 chars, then "週" is removed.
            if (eventTime.length > 10 && eventTime.length < 15) {
                eventTime = eventTime.substring(0, 10)
            }

            eventTime = eventTime.replace("週","")
        }
        return eventTime
    }

    /**
     * timeFormat2 & timeFormat : string -> date
     * @param timeString 要轉換的時間
     * @return Date
     **/
    fun timeFormat2(timeString: String?): Date {
        val calendar = Calendar.getInstance()
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        // A string that does not match the pattern makes parse throw ParseException, which is not
        // caught here or in the callers above.
        calendar.time = fmt.parse(timeString)
        return calendar.time
    }

    /**
     * timeFormat2 & timeFormat : string -> date
     * @param timeString 要轉換的時間
     * @return Date
     **/
    fun timeFormat(timeString: String?): Date {
        val calendar = Calendar.getInstance()
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = fmt.parse(timeString)
        return calendar.time
    }

    /**
     * 字串轉Calendar
     * @param timeString 時間字串
     * @return Calendar
     **/
    fun timeFormatToCal(timeString: String?): Calendar {
        val calendar = Calendar.getInstance()
        val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = fmt.parse(timeString)
        // Unlike timeFormat, this returns the Calendar itself, which holds the parsed instant in
        // the device's default zone.
        return calendar
    }

    fun diffTime(oneDay: Long, twoDay: Long) {

    }

    /**
     * 開啟選定網頁
     * @param context activity
     * @param url 網址
     * @return boolean
     **/
    fun startOpenWebPage(context: Context, url: String): Boolean {
        var openSuccess: Boolean
        var goURL = url

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            goURL = "http://" + goURL
        }
        val uri = Uri.parse(goURL)
        val it = Intent(Intent.ACTION_VIEW,uri)
        try {
            context.startActivity(it)
            openSuccess = true
        }
        catch (e: Exception) {
            openSuccess = false
            // If starting the activity throws, one retry with https follows; the retried URL
            // starts with https, so it cannot recurse again and a second failure returns false.
            if(goURL.startsWith("http://")) {
                val switchUrl = goURL.replace("http://","https://")
                openSuccess = startOpenWebPage(context, switchUrl)
            }
        }

        return openSuccess
    }

    // 將螢幕亮度調整最大
    fun setBrightness(activity: Activity, value: Int) {
        val layoutParams = activity.window.attributes
        // The value parameter is not read; the brightness is always set to 255f.
        layoutParams.screenBrightness = 255f
        activity.window.attributes = layoutParams
    }

    /**
     * 確認app是否安裝
     * @param context activity
     * @param uri 套件名稱
     * @return boolean
     **/
    fun appInstalledOrNot(context: Context, uri : String): Boolean {
        val pm = context.packageManager
        var appInstalled = false
        appInstalled = try {
            // getPackageInfo throws NameNotFoundException for an unknown package name, and that is
            // mapped to false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return appInstalled
    }

    /**
     * 確認日期(當月第幾天)是否與今天不同
     * @param day 時間，轉成long去比對
     **/
    fun isNotToday(day: Long): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = day
        // Only the day of month is compared, so a time on the same day number in another month
        // counts as today.
        return calendar.get(Calendar.DAY_OF_MONTH) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 確認日期(當月第幾天)是否與今天不同
     * @param day 時間，日期格式比對
     **/
    fun isNotToday(day: Date): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = day
        // The same day-of-month comparison as the Long overload, here for a Date.
        return calendar.get(Calendar.DAY_OF_MONTH) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /**
     * These three values are the useType codes that the display methods match in their when
     * expressions.
     */
    val MMDD = 0
    val MMddHHMM = 1 // 秒數不顯示
    val YYYYMMddHHMM = 2
}
