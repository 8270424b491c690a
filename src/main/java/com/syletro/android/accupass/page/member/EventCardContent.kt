/*
 * Renders one event from a single EventRecord as a fixed-width card with four parts: a banner
 * image, the event's date range, its name, and a row with a place-type icon and location text. The
 * composable holds no state of its own. It rebuilds only from the record and the current Context.
 * ContextUtils.getLocationIcon returns the icon and the location text together. The icon's
 * accessibility label is worked out separately from the same place type, through
 * EventPlaceTypeFinder.
 */
package com.syletro.android.accupass.page.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syletro.common.EventPlaceType
import com.syletro.common.R
import com.syletro.common.compose.asSp
import java.util.Locale
import app.event.filter.EventPlaceTypeFinder
import app.ui.util.ContextUtils
import app.localdata.room.EventRecord
import app.datetime.DateFormatter

@Composable
internal fun EventCardContent(event: EventRecord) {
    // Read during composition because ContextUtils.getLocationIcon needs a Context to pick
    // the icon and its text.
    val context = LocalContext.current
    // The width of 176dp minus the 4dp start padding leaves 172dp for content, so the 166dp banner
    // fits with 6dp to spare on the right. Long date and name text is cut with an ellipsis rather
    // than widening the card.
    Column(
        modifier = Modifier
            .width(176.dp)
            .padding(start = 4.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The placeholder and the error painter use the same drawable, so a banner that is still
        // loading looks the same as one whose URL failed. FillBounds stretches the picture to
        // exactly 166 by 83 dp, a 2:1 box, without keeping its own aspect ratio.
        AsyncImage(
            model = event.bannerUrl,
            contentDescription = null,
            modifier = Modifier
                .size(166.dp, 83.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(12.dp),
                ),
            placeholder = painterResource(R.drawable.event),
            error = painterResource(R.drawable.event),
            contentScale = ContentScale.FillBounds,
        )

        Text(
            text = DateFormatter.formatDateRange(event.startTime, event.endTime, event.timeZone, 0),
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(R.color.blue_gray5),
            fontSize = 12.dp.asSp(),
            fontWeight = FontWeight.W500,
            lineHeight = 18.dp.asSp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // With minLines and maxLines both set to 2, a one-word name still takes two lines and a
        // long one is cut after two, so the card's height does not change with name length.
        Text(
            text = event.eventName,
            modifier = Modifier.padding(top = 2.dp),
            color = colorResource(R.color.text_color_1),
            fontSize = 14.dp.asSp(),
            fontWeight = FontWeight.W500,
            lineHeight = 19.dp.asSp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
        )
        Row(
            modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val placeType = event.eventPlaceType
            val location = event.city
            val (icon, text) = ContextUtils.getLocationIcon(context, placeType, location)
            Image(
                painter = painterResource(icon),
                contentDescription = if (EventPlaceTypeFinder.findEventPlaceType(placeType.lowercase(Locale.getDefault())) == EventPlaceType.Online) "online" else "offline",
                modifier = Modifier.size(16.dp),
            )

            // Unlike the lines above, this text sets no maxLines or overflow, so a long location
            // can wrap onto further lines.
            Text(
                text = text,
                modifier = Modifier.padding(start = 4.dp),
                color = colorResource(R.color.blue_gray6),
                fontSize = 12.dp.asSp(),
                fontWeight = FontWeight.W400,
                lineHeight = 18.dp.asSp(),
            )
        }
    }
}
