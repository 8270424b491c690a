/*
 * Shows an organizer's name followed by how long ago something was created, in minutes, hours,
 * days, months or years. The creation string is parsed with the UTC zone, compared with the
 * current clock and sorted into one bucket. The label's rendered width is then measured so the
 * name can be truncated to whatever space remains within the enclosing BoxWithConstraints.
 */
package app.follow.ui

import android.text.format.DateUtils
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.syletro.common.utils.StringHelpers
import com.syletro.common.R
import com.syletro.common.compose.LocalAppTypography
import com.syletro.strings.R as StringsR
import com.syletro.common.compose.asSp
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

class TimeAgoText(
    private val createdAt: String,
    private val org: OrgVo
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val context = LocalContext.current
        // This exact timestamp yields an empty label and is never parsed.
        val timestemp = if(createdAt == "0001-01-01T12:00:00") "" else {
            val calendar = Calendar.getInstance()
            // Strings containing T use the pattern with a literal T between date and time; all
            // others expect a space there.
            if(createdAt.contains("T")) {
                StringHelpers.parseInZone("UTC" , SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), createdAt, calendar)
            } else {
                StringHelpers.parseInZone("UTC" , SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), createdAt, calendar)
            }.let { publishDate ->
                // 跟当前时间比较，返回 XXX 时间前
                val current = System.currentTimeMillis()
                // Because the difference is absolute, a future timestamp is labelled the same way
                // as one equally far in the past.
                val diff = abs(publishDate.time - current)
                if (diff < DateUtils.MINUTE_IN_MILLIS) {
                    context.getString(StringsR.string.just_now)
                } else if (diff < DateUtils.HOUR_IN_MILLIS) {
                    // Each bucket truncates, so a gap of 59 minutes 59 seconds still reads 59
                    // minutes. The count selects the plural form and also fills the format
                    // together with the localized ago word.
                    val minutes = (diff / DateUtils.MINUTE_IN_MILLIS).toInt()
                    context.resources.getQuantityString(
                        StringsR.plurals.minute,
                        minutes,
                        minutes,
                        context.getString(StringsR.string.ago)
                    )
                } else if (diff < DateUtils.DAY_IN_MILLIS) {
                    // For example, a 90-minute gap is 5,400,000 ms, which divides to 1 hour.
                    val hours = (diff / DateUtils.HOUR_IN_MILLIS).toInt()
                    context.resources.getQuantityString(
                        StringsR.plurals.hour,
                        hours,
                        hours,
                        context.getString(StringsR.string.ago)
                    )
                } else if (diff < DateUtils.DAY_IN_MILLIS * 30) {
                    val days = (diff / DateUtils.DAY_IN_MILLIS).toInt()
                    context.resources.getQuantityString(
                        StringsR.plurals.day,
                        days,
                        days,
                        context.getString(StringsR.string.ago)
                    )
                } else if (diff < DateUtils.DAY_IN_MILLIS * 30 * 12) {
                    // Months count as 30 days and years as 12 such months, or 360 days. So a
                    // 45-day gap reads 1 month and a 400-day gap reads 1 year.
                    val months = (diff / (DateUtils.DAY_IN_MILLIS * 30)).toInt()
                    context.resources.getQuantityString(
                        StringsR.plurals.month,
                        months,
                        months,
                        context.getString(StringsR.string.ago)
                    )
                } else {
                    val years = (diff / (DateUtils.DAY_IN_MILLIS * 30 * 12)).toInt()
                    context.resources.getQuantityString(
                        StringsR.plurals.year,
                        years,
                        years,
                        context.getString(StringsR.string.ago)
                    )
                }
            }
        }
        val textMeasurer = rememberTextMeasurer()
        val timeStyle = LocalAppTypography.current.body4
        // The label is measured with the same body4 style it is drawn with, and the measurement is
        // recomputed only when the text or the style changes.
        val widthPx = remember(timestemp, timeStyle) { textMeasurer.measure(timestemp, style = timeStyle).size.width }
        // Converts the measured pixels to dp so they can be subtracted from the constraint width.
        val widthDp = LocalDensity.current.run { widthPx.toDp() }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name's maximum width is the available width minus the label width and the
            // label's 8dp start padding. For example, 300dp minus a 60dp label leaves 232dp, so a
            // long name ends in an ellipsis instead of pushing the time out of view.
            Text(
                text = org.name,
                color = colorResource(id = R.color.blue_gray10),
                fontWeight = FontWeight.W600,
                fontSize = 16.dp.asSp(),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.widthIn(
                    min = 0.dp,
                    max = scope.maxWidth - widthDp - 8.dp
                ),
                maxLines = 1,
            )
            Text(
                text = timestemp,
                color = colorResource(id = R.color.blue_gray5),
                style = LocalAppTypography.current.body4,
                modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp),
                maxLines = 1,
            )
        }
    }

}
