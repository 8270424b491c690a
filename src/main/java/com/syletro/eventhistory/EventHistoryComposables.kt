/*
 * Builds the event history screen in Jetpack Compose: a list of EventRecord cards, an empty-state
 * view, and a modal bottom sheet that hosts a clear-all header. EventHistoryList takes the data.
 * When the list is empty it shows EmptyState, which plays a looping Lottie animation above a title
 * and a description. Otherwise it renders one EventHistoryItem per record. A tap sends the tapped
 * record unchanged through onEventClick, and only the ModalBottomSheetState owned by the caller
 * decides whether the sheet is visible.
 */
package com.syletro.eventhistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import app.datetime.DateFormatter
import app.ui.util.ContextUtils
import app.localdata.room.EventRecord
import coil.compose.AsyncImage
import com.syletro.common.R
import com.syletro.common.compose.ThemeLocals
import com.syletro.common.compose.asSp
import androidx.compose.foundation.clickable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Sheet gestures are turned off, so the user cannot drag or swipe the sheet closed; it opens and
 * closes only when the caller changes state. The sheet content calls ClearAllHeader with
 * onClearAll and then invokes the result with the sheet's column scope as its receiver.
 */
@Composable
fun EventHistoryBottomSheet(state: ModalBottomSheetState, onClearAll: () -> Unit) {
    ModalBottomSheetLayout(
        sheetContent = { ClearAllHeader(onClearAll)(this) },
        sheetState = state,
        sheetGesturesEnabled = false,
    ) {
        // 空內容作為占位符，以滿足函數要求
    }
}

/**
 * The Column sits in the center of a full-size Box, so the animation, title and description appear
 * as one block in the middle of the screen. Each Text fills the width and centers its own lines,
 * so the text stays centered even though the Column aligns its children to the start.
 */
@Composable
fun EmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.align(Alignment.Center),
        ) {
            // 顯示動畫
            AnimationPlaceholder()

            Text(
                text = stringResource(com.syletro.strings.R.string.empty_word_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = colorResource(R.color.blue_gray5),
                style = ThemeLocals.LocalTypography.current.h3,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(com.syletro.strings.R.string.empty_word_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = colorResource(R.color.blue_gray5),
                textAlign = TextAlign.Center,
            )

        }

    }
}



@Composable
fun EventHistoryList(list: List<EventRecord>, onEventClick: (EventRecord) -> Unit) {
    // The early return shows EmptyState in place of the LazyColumn, so the two are never emitted
    // together.
    if (list.isEmpty()) {
        return EmptyState()
    }
    // Items are given without keys, so each row's identity follows its position in the list and
    // not its record.
    LazyColumn(
        modifier = Modifier.padding(top = 0.dp),
        content = { items(list) { item -> EventHistoryItem(item, onEventClick) } },
    )
}


/**
 * Draws one card with the banner at a fixed 166 by 83 dp on the left and the name, date range and
 * location stacked on the right. The banner loads from bannerUrl and shows the event drawable as a
 * placeholder until then. FillBounds stretches the image to the 2:1 box without keeping its aspect
 * ratio.
 */
@Composable
fun EventHistoryItem(item: EventRecord, onClick: (EventRecord) -> Unit) {
    // Padding comes first in the chain, so the clipped background and the tap area both sit inside
    // it. For example, the 9 dp bottom padding is the gap between one card and the next. Clip
    // comes before background and clickable, so both are cut to the 4 dp corners.
    Surface(modifier = Modifier
        .padding(start = 12.dp,top = 0.dp, end = 12.dp, bottom = 9.dp) // 外部padding
        .clip(RoundedCornerShape(4.dp))
        .background(colorResource(R.color.white))
        .clickable { onClick(item) }, // 添加点击事件
        shape = RoundedCornerShape(8.dp)
    ) {
        // 主要内容布局
        Row(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(4.dp))
                .fillMaxWidth()
                .shadow(elevation = 4.dp, shape = RectangleShape, clip = false)
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 图片
            AsyncImage(
                model = item.bannerUrl,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.event),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .padding(start = 4.dp, top = 16.dp,bottom = 16.dp)
                    .size(width = 166.dp, height = 83.dp)
                    // 添加阴影
                    .shadow(
                        elevation = 2.dp,
                        shape = RoundedCornerShape(12.dp)
                    )
            )

            // 文本内容

            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp,bottom = 16.dp,top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.eventName,
                    color = colorResource(R.color.text_color_1),
                    fontSize = 14.dp.asSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 19.dp.asSp()
                )

                // Both times are passed to the formatter together with the record's own timeZone,
                // so the range is built from the event's zone.
                Text(
                    text = DateFormatter.formatDateRange(item.startTime, item.endTime, item.timeZone, 0),
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorResource(R.color.blue_gray5),
                    fontSize = 11.dp.asSp(),
                    fontWeight = FontWeight.W500,
                    lineHeight = 16.dp.asSp()
                )

                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // getLocationIcon returns a pair, which is split here into a drawable id for
                    // the icon and the label string. Both are chosen from the event's place type
                    // and city.
                    val (icon, text) = ContextUtils
                        .getLocationIcon(LocalContext.current, item.eventPlaceType, item.city)
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "live",
                        modifier = Modifier
                            .size(16.dp)
                    )
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(start = 4.dp),
                        color = colorResource(R.color.blue_gray6),
                        fontSize = 12.dp.asSp(),
                        fontWeight = FontWeight.W400,
                        lineHeight = 18.dp.asSp()
                    )
                }





            }
        }
    }
}

@Composable
fun AnimationPlaceholder(modifier: Modifier = Modifier) {
    // The composition is loaded from a raw resource and remembered across recompositions. It is
    // null until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.small_door_heart))
    // Setting iterations to Int.MAX_VALUE keeps the animation repeating for as long as it is on
    // screen.
    LottieAnimation(
        composition,
        Modifier.fillMaxWidth(),
        iterations = Int.MAX_VALUE,
        alignment = Alignment.Center,
    )
}
