/*
 * Builds the Compose pieces for a follow screen: an event ticket row, a description that collapses
 * to its visible part plus an expand token, a summary surface, and an organizer row with avatar
 * and badge. Each piece reads colours and typography from shared resources and hands user taps
 * back to callbacks from the caller instead of changing data itself. expandableText keeps one
 * piece of state: it first lays out the plain text, then switches to a styled, clickable version
 * once a cut is measured.
 */
package app.follow.ui

import android.text.TextPaint
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.event.filter.DateRangeFormatter
import app.ui.util.ContextUtils
import coil.compose.AsyncImage
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.strings.R as StringsR
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asSp

@Composable
fun ticketItem(event: EventVo, content: (EventVo) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.align(Alignment.CenterStart)) {
            Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // getLocationIcon returns a pair that is split into the drawable id for the small
                // icon and the label shown next to it.
                val (icon, text) = ContextUtils.getLocationIcon(LocalContext.current, event.placeType, event.city)
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "live",
                    modifier = Modifier.size(16.dp)
                )
                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = text,
                    color = colorResource(id = R.color.blue_gray6),
                    lineHeight = 18.dp.asSp(),
                    style = ThemeLocals.typography.current.body5
                )
            }
            Text(
                text = DateRangeFormatter.formatDateRange(
                    event.startDateTime,
                    event.endDateTime,
                    event.timeZone,
                    2
                ),
                color = colorResource(id = R.color.blue_gray6),
                style = ThemeLocals.typography.current.body4,
            )
        }

        // Aligned CenterEnd in the same Box as the Column, so the heart sits on top of the right
        // side of the row, not in a separate slot.
        Image(

            painter = (if (event.isLike) R.drawable.ic_solid_heart else R.drawable.ic_hollow_heart).let {
                painterResource(id = it)
            },
            contentDescription = "like",
            modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterEnd)
                    .clickableSingle(hasIndication = false, onClick = {
                    content(event)
                })
        )
    }
}
@Composable
fun expandableText(
    text: String,
    tokenDescribe: String,
    holder: TextClickAction
) {
    // An empty string means no cut has been measured yet. Keying on text resets it, so new text is
    // laid out in full again before any new cut.
    var needExpand by remember(text) { mutableStateOf("") }
    val body3 = ThemeLocals.typography.current.body3
    val density = LocalDensity.current
    // Only the font size of body3 is copied into the paint. Measured widths therefore use the
    // paint's default typeface.
    val textPaint = remember(body3, density) {
        TextPaint().apply { textSize = with(density) { body3.fontSize.toPx() } }
    }
    if (needExpand.isEmpty()) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ),
            onTextLayout = { layoutResult ->
                // On overflow, cut the text so the expand token fits at the end of the last visible line
                if (layoutResult.hasVisualOverflow) {
                    val lastLine = layoutResult.lineCount - 1
                    val lineStart = layoutResult.getLineStart(lastLine)
                    val lineEnd = layoutResult.getLineEnd(lastLine, visibleEnd = true)
                    val tokenWidth = textPaint.measureText(tokenDescribe)
                    // Steps back one character at a time from the last visible character until
                    // that line's prefix plus the token fits the layout width. Example: width
                    // 300px, token 40px, line prefix 280px: characters are dropped until the
                    // prefix is at most 260px. The loop stops at lineStart even if the token alone
                    // is too wide.
                    var cut = lineEnd
                    while (cut > lineStart &&
                        textPaint.measureText(text, lineStart, cut) + tokenWidth > layoutResult.size.width
                    ) {
                        cut--
                    }
                    // Setting the state causes a recomposition into the else branch, so this
                    // measurement runs once per text value.
                    needExpand = text.substring(0, cut) + tokenDescribe
                }
            },
            style = ThemeLocals.typography.current.body3
        )
    } else {
        val spanString = AnnotatedString.Builder().apply {
            append(needExpand)
            // Start of the blue span. Example: needExpand of 50 characters, three_dot of 3 and a
            // token of 7 gives 46. The first 46 characters are gray7 and the last 4 are blue7, so
            // the first three token characters keep the body colour.
            val newRange =
                needExpand.length + stringResource(StringsR.string.three_dot).length - tokenDescribe.length
            addStyle(
                style = SpanStyle(
                    colorResource(id = R.color.blue_gray7),
                    textDecoration = TextDecoration.None
                ),
                start = 0,
                end = newRange
            )
            addStyle(
                style = SpanStyle(
                    colorResource(id = R.color.blue7),
                    textDecoration = TextDecoration.None
                ),
                start = newRange,
                end = needExpand.length
            )
            // The annotation covers the whole string. onClick below ignores the tapped offset, so
            // a tap anywhere on the text calls holder.
            addStringAnnotation(
                tag = "clickable",
                annotation = "clickable_text",
                start = 0,
                end = needExpand.length
            )
        }.toAnnotatedString()

        ClickableText(
            text = spanString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 16.dp),
            style = ThemeLocals.typography.current.body3,
            onClick = {
                holder.invoke()
            }
        )
    }
}
/**
 * Draws only summaryComposable inside a Surface and a BoxWithConstraints. No other parameter is
 * read in this body.
 */
@Composable
fun surfaceContainer(
    expandOrShow: Boolean,
    orgAndEventVo: OrgAndEventVo,
    eventClick: (EventVo) -> Unit,
    orgClick: (OrgVo) -> Unit,
    summaryComposable: @Composable () -> Unit,
    orgAndEventVoClick: (OrgAndEventVo) -> Unit
) {
    Surface {
        BoxWithConstraints {
            summaryComposable()
        }
    }

}

@Composable
fun organizerRow(orgClick: (OrgVo) -> Unit, orgVo: OrgVo, text: String) {
    // Modifier order matters: the 16dp top padding comes before clickableSingle and is not
    // tappable, while the 4dp horizontal padding comes after it and is inside the tap area. The
    // 40dp height applies below the top padding, so the row takes 56dp in total.
    Row(
        modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(40.dp)
                .clickableSingle(hasIndication = false, onClick = {
                orgClick.invoke(orgVo)
            })
            .padding(horizontal = 4.dp)
            .testTag("orgRow"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // clip is applied before border, so the 1dp ring is drawn inside the clipped circle.
            // The event drawable shows while the photo loads.
            AsyncImage(
                model = orgVo.photoUrl,
                contentDescription = "orgImage",
                modifier = Modifier
                    .clip(CircleShape)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.gray_s_1),
                        CircleShape
                    )
                    .size(40.dp)
                    .align(Alignment.Center),
                placeholder = painterResource(R.drawable.event),
                contentScale = ContentScale.FillBounds
            )
            // Drawn after the avatar in the same 40dp box, so the 14dp badge covers the avatar's
            // bottom-end corner.
            AsyncImage(
                model = orgVo.gradePhotoUrl,
                contentDescription = "orgBadge",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(14.dp)
                    .align(Alignment.BottomEnd),
                placeholder = painterResource(
                    R.drawable.event
                ),
                contentScale = ContentScale.FillBounds
            )
        }
        BoxWithConstraints {
            // TimeAgoText returns a function that is called with this BoxWithConstraints scope,
            // giving it the row's remaining width constraints.
            TimeAgoText(text, orgVo)(this)
        }

    }
}
