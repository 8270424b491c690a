/*
 * Draws one favorite event as a full-width horizontal card, with a photo on the left and a column
 * of name, date range and place on the right. The photo loads asynchronously from the event's
 * photo URL and shows the same bundled drawable while loading and on error. Colors come from
 * shared resources and text styles from the composition-local typography, so the card uses
 * whatever typography is provided above it. The place row reads the current context to get an icon
 * and a label for the event's place type and location.
 */
package com.syletro.like.collectionevent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.syletro.common.R
import com.syletro.common.compose.LocalTypography
import com.syletro.core.model.FavoriteEvent
import com.google.android.gms.internal.measurement.h4
import app.event.filter.DateRangeFormatter
import app.ui.util.ContextUtils

// --- Composable UI for each favorite event item ---
@Composable
fun FavoriteEventCard(
    event: FavoriteEvent,
) {
    // Modifiers apply in order. The rounded white background is drawn outside the shadow layer.
    // The shadow uses RectangleShape with clip false, so the row's content is not clipped to its
    // bounds. The second white background is drawn inside the shadow layer across the full row
    // width.
    Row(modifier = Modifier
        .background(color = androidx.compose.ui.graphics.Color.White, shape = RoundedCornerShape(4.dp))
        .then(Modifier.fillMaxWidth())
        .shadow(
            elevation = 4.dp,
            shape = RectangleShape,
            clip = false,
        )
        .then(Modifier.background(color = androidx.compose.ui.graphics.Color.White))) {
        // Event image (with padding and shadow)
        AsyncImage(
            model = event.photoUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 4.dp, top = 16.dp, bottom = 16.dp)
                .size(width = 166.dp, height = 83.dp)
                .then(Modifier.shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(4.dp),
                )),
            placeholder = painterResource(R.drawable.event),
            error = painterResource(R.drawable.event),
            contentScale = ContentScale.FillBounds
        )
        // Content column (event details)
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 4.dp, bottom = 16.dp)) {
            // A long name wraps to at most three lines, and the last visible line ends in an
            // ellipsis instead of pushing further into the rows below.
            Text(
                text = event.name,
                color = colorResource(id = R.color.text_color_1),
                style = LocalTypography.current.title,
                lineHeight = h4.e(22.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // The formatter gets the start and end times, the event's time zone and a fixed 0. No
            // maxLines is set here, so a long range can wrap.
            Text(
                text = DateRangeFormatter.formatDateRange(
                    event.startDateTime,
                    event.endDateTime,
                    event.timeZone,
                    0
                ),
                color = colorResource(id = R.color.blue_gray5),
                style = LocalTypography.current.caption,
                lineHeight = h4.e(17.dp),
                modifier = Modifier.padding(
                    top = 2.dp
                )
            )
            // Vertical centering keeps the 16dp icon lined up with the middle of the caption label
            // beside it.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .then(Modifier.padding(top = 2.dp))
            ) {
                // The context is read inside composition and passed to placeIconAndLabel. Its
                // result is destructured into a drawable resource id for the icon and the text for
                // the label.
                LocalContext.current.let { context ->
                    ContextUtils.placeIconAndLabel(context, event.eventPlaceType, event.location).let { (placeTypeResId, locationText) ->
                        Image(
                            painter = painterResource(placeTypeResId),
                            contentDescription = "live",
                            modifier = Modifier.then(Modifier.size(width = 16.dp, height = 16.dp))
                        )
                        // This text has no maxLines or overflow setting, so a long location wraps
                        // onto more lines within the column's width.
                        Text(
                            text = locationText,
                            color = colorResource(id = R.color.blue_gray6),
                            style = LocalTypography.current.caption,
                            lineHeight = h4.e(18.dp),
                            modifier = Modifier.padding(
                                start = 4.dp
                            )
                        )
                    }
                }
            }
        }
    }
}
