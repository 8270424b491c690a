/*
 * Builds the Compose UI for the liked-events tab. It offers a lazy list of favorite event cards
 * with a prefetch hook, an animated empty state, and a login prompt with a gradient button.
 * LikeEventContent chooses between the list and EmptyLottieState based on whether state.list is
 * empty. Each FavoriteEventItem reports taps back, and LikeEventContent turns them into
 * actionDispatcher calls with the event's id. The same listState drives both the LazyColumn and
 * PrefetchLazyList, while LoginPrompt stands apart and only forwards button taps to its onClick.
 */
package com.syletro.like.collectionevent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lottie.LottieAnimation
import com.syletro.common.R
import com.syletro.common.compose.LocalReplacementTypography
import com.syletro.common.compose.PrefetchLazyList
import com.syletro.core.model.FavoriteEvent
import com.syletro.strings.R.string
import com.syletro.common.compose.clickableSingle
import com.syletro.common.compose.asPx
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Shows the liked events, or an empty state when there are none. Tapping a row dispatches
 * the opening of that row's event.
 */
@Composable
fun LikeEventContent(
    state: CollectionEventUiState,
    actionDispatcher: (String) -> Unit,
    action: CollectionEventAction
) {
    // Only emptiness is checked, so a non-empty list always takes the LazyColumn branch and the
    // empty state never appears alongside rows.
    if (state.list.isEmpty()) {
        // 添加垂直滚动
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.weight(1f))
            // The resource ids passed here pick the event animation and the liked-event title and
            // subtitle shown by EmptyLottieState.
            EmptyLottieState(
                modifier = Modifier.fillMaxSize(),
                rawRes = R.raw.event,
                titleRes = string.collect_like_event,
                subtitleRes = string.easy_to_sign_up
            )
            Spacer(Modifier.weight(1f))
        }
    } else {
        // The state is remembered so the scroll position survives recomposition, and the same
        // object is handed to PrefetchLazyList below so both read one scroll position.
        val listState = rememberLazyListState()
        LazyColumn(Modifier
            .fillMaxSize()
            .testTag("LazyColumn"),
            state = listState) {
            // Keys come from eventIdNumber, so each id in state.list must be unique, since Compose
            // lazy lists throw on duplicate keys; stable keys also keep item state attached to the
            // right event when the list changes.
            items(
                items = state.list,
                key = { event -> event.eventIdNumber }
            ) { event ->
                FavoriteEventItem(
                    event = event,
                    onClick = {
                        actionDispatcher(event.eventIdNumber)
                    }
                )
            }
        }
        // PrefetchLazyList receives the shared listState and a buffer of 5, and its lambda just
        // invokes action; when that lambda runs is decided inside PrefetchLazyList.
        PrefetchLazyList(state = listState, buffer = 5) {
            action.invoke()
        }

    }
}

/**
 * onClick receives the tapped event, but LikeEventContent's lambda ignores that argument and uses
 * the captured event's eventIdNumber instead.
 */
@Composable
fun FavoriteEventItem(
    event: FavoriteEvent,
    onClick: (FavoriteEvent) -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    // Modifier order matters here: padding comes first, so the 12dp sides and 8dp bottom gap lie
    // outside the shadow, white background and click area, and clipping before clickableSingle
    // keeps touch feedback inside the 4dp rounded corners.
    Surface(
        // click handling on the card
        modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 8.dp)
                .shadow(1.dp, shape = androidx.compose.foundation.shape.RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(R.color.white))
                .clickableSingle(onClick = {
                onClick.invoke(event)
            }),
        shape = shape
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width the Row has left, and names longer than two
            // lines are cut with an ellipsis.
            Text(
                text = event.name,
                style = LocalReplacementTypography.current.body4,
                maxLines = 2,
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp, 8.dp),
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
            )
        }
    }
}
/**
 * Takes raw and string resource ids rather than loaded content, so callers pass R.raw and R.string
 * values, and the given modifier sizes the outer Box.
 */
@Composable
fun EmptyLottieState(
    modifier: Modifier,
    rawRes: Int,
    titleRes: Int,          // 标题文字资源
    subtitleRes: Int
){
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // align(Center) overrides the Box's TopStart default and centers the column in the Box,
        // and each child then centers itself horizontally within the column.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // rememberLottieComposition loads asynchronously and its value is null until parsing
            // finishes, after which the state change recomposes this call with the loaded
            // composition.
            LottieAnimation(
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally).testTag("LottieAnimationTag"),
                isPlaying = false,
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes)).value,
                iterations = Int.MAX_VALUE,
                alignment = Alignment.Center,
            )
            Text(
                modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally),
                text = stringResource(titleRes),
                style = LocalReplacementTypography.current.h3,
                color = colorResource(R.color.blue_gray5)
            )
            Text(
                modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally),
                text = stringResource(subtitleRes),
                style = LocalReplacementTypography.current.body3,
                color = colorResource(R.color.blue_gray5)
            )
        }
    }
}

/**
 * Uses the same centered layout as EmptyLottieState but with a fixed login animation and text plus
 * a button, and onClick runs only from taps on that button.
 */
@Composable
fun LoginPrompt(onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            LottieAnimation(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .testTag("LottieAnimationTag"),
                isPlaying = false,
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login_accupass)).value,
                iterations = Int.MAX_VALUE,
                alignment = Alignment.Center,
            )
            Text(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 0.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(string.login_to_collect_like_event_and_org),
                style = LocalReplacementTypography.current.body3,
                color = colorResource(R.color.blue_gray5)
            )
            // The button is a Text. fillMaxWidth followed by padding leaves 24dp margins outside
            // the gradient, and the fixed 40dp height matches the gradient's end y of 40.dp via
            // asPx, so the colors run top to bottom. The trailing wrapContentHeight centers the
            // text's own height inside those 40dp, so a 20dp line sits 10dp from the top.
            Text(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                        .height(40.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(R.color.gradient_start),
                                    colorResource(R.color.gradient_end)
                                ),
                                start = Offset.Zero,
                                end = Offset(0f, 40.dp.asPx()),
                            ),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .clip(RoundedCornerShape(24.dp))
                        .clickableSingle(onClick = { onClick() }).wrapContentHeight(),
                text = stringResource(string.login),
                style = LocalReplacementTypography.current.body3,
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center
            )

        }
    }
}
