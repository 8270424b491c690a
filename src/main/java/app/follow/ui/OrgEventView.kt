/*
 * Renders one event card as a vertical stack: the organizer row with publish time, a cropped
 * banner image, a ticket item, the event title and the summary. The card keeps no state of its
 * own. The expanded flag comes from the OrgAndEventVo it is given, and taps are reported through
 * the constructor callbacks, so the caller decides how to rebuild the card with new data.
 */
package app.follow.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syletro.common.R
import com.syletro.common.compose.LocalAppTypography
import com.syletro.strings.R as StringsR
import com.syletro.common.compose.clickableSingle

class OrgEventView(
    private val onEventClick: (event: EventVo) -> Unit,
    private val data: OrgAndEventVo,
    private val onOrgClick: (org: OrgVo) -> Unit,
    private val expandable: Boolean,
    private val onExpandChange: (data: OrgAndEventVo, isSummaryExpand: Boolean) -> Unit,
    private val onSummaryClick: (data: OrgAndEventVo) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Tapping the card reports its event to onEventClick with no ripple indication, and the
        // test tag lets UI tests find the card.
        Column(
            modifier = Modifier.clickableSingle(hasIndication = false, onClick = {
                    onEventClick(data.event)
                })
                .testTag("orgEventView"),
        ) {
            val org = data.org
            val event = data.event
            organizerRow(onOrgClick, org, event.publishDateTime)
            // The image fills the card's width, and aspectRatio(2f) sets the height to half of
            // that before the 4dp padding. For example, a 360dp-wide card gives a 360×180 box
            // holding a clipped 352×172 image. The same drawable stands in while loading and on
            // failure.
            AsyncImage(
                model = event.photoUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2f)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentDescription = "eventImage",
                placeholder = painterResource(R.drawable.event),
                error = painterResource(R.drawable.event),
                contentScale = ContentScale.Crop
            )
            // The ticket item's callback forwards the card data and its current expanded flag,
            // unchanged, to onExpandChange.
            ticketItem(event) {
                onExpandChange(data, data.isSummaryExpand)
            }

            // The title is capped at two lines and ends in an ellipsis when longer.
            Text(
                text = event.name,
                color = colorResource(id = R.color.text_color_1),
                style = LocalAppTypography.current.h5,
                modifier = Modifier.padding(12.dp, 0.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The full summary shows when expansion is turned off or the summary is already
            // expanded. Otherwise a collapsed version ends with the localized more label, and
            // tapping it hands the card data to onSummaryClick, ignoring the action's own
            // argument.
            if (expandable.not() || data.isSummaryExpand) {
                Text(
                    text = event.summary,
                    color = colorResource(id = R.color.blue_gray7),
                    style = LocalAppTypography.current.body3,
                    modifier = Modifier.padding(12.dp, 8.dp, 12.dp, 16.dp)
                )
            } else {
                expandableText(
                    event.summary, stringResource(StringsR.string.dot_more1),
                    TextClickAction({ _: Any? -> onSummaryClick(data) }, data, 0)
                )
            }
        }
    }
}
