/*
 * Lays out a bottom panel: a white rounded card with a clock icon and time label above a lazily
 * built list, where EventMapListItem draws each element of items with the shared pageInfo and
 * callbacks, then a separate white cancel bar that calls eventHistory when tapped.
 */
package com.syletro.eventmap.maps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.eventhistory.SheetLaunchAction

/**
 * items is a star-projected list, so each element reaches EventMapListItem as Any?; the outer
 * padding keeps the card and the cancel bar 26dp from the sides and 16dp above the bottom.
 */
@Composable
fun ColumnScope.EventMapPanelContent(
    eventHistory: SheetLaunchAction,
    items: ArrayList<*>,
    pageInfo: Pair<Int,Int>,
    callbacks: EventMapListCallbacks
) {
    // 标题
    // 列表数据
    // 取消按钮
    Column(
        modifier = Modifier
            .padding(
                start = 26.dp,
                top = 0.dp,
                end = 26.dp,
                bottom = 16.dp
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clip comes before background so the white fill has rounded corners, and padding comes
        // last so the 24dp inset lies inside the white area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                // A decorative icon with no content description, tinted the same colour as the
                // label beside it.
                Image(
                    painter = painterResource(R.drawable.ic_time_pass),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.blue_gray5))
                )
                Text(
                    text = stringResource(com.syletro.strings.R.string.time),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(R.color.blue_gray5),
                    style = ThemeLocals.typography.current.button3
                )
            }

            // Rows are composed lazily as they come into view, below the header row.
            LazyColumn {
                items(items) { item ->
                    EventMapListItem(item, pageInfo, callbacks)
                }
            }
        }
        // The top padding comes before clickable, so the 8dp gap above the bar does not react to
        // taps, and the clip before clickable keeps the touch ripple inside the rounded shape.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color.White)
                .clickable(onClick = { eventHistory.invoke() }),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align centres the label and overrides the box's TopStart content alignment.
            Text(
                stringResource(com.syletro.strings.R.string.first_page_cancel),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.blue_gray6),
                style = ThemeLocals.typography.current.h4
            )
        }
    }
}
