/*
 * Draws the collection wall from a CollectOrgUiState. An empty list gives a scrolling column with
 * the manage banner above an empty-state animation. A non-empty list gives a lazy list whose first
 * item is that banner, followed by one LikedOrgItem per row. Clicks leave through the handlers
 * passed in, each forwarding an event or organizer id, and the lazy branch also hands its list
 * state to PrefetchLazyList.
 */
package com.syletro.like.collectionwall

import app.analytics.RemoteConfigs
import app.follow.ui.OrgAndEventVo
import app.follow.ui.OrgEventView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.ComposeLambda
import com.syletro.common.R
import com.syletro.common.compose.LocalReplacementTypography
import com.syletro.common.compose.PrefetchLazyList
import com.syletro.like.collectionevent.EmptyLottieState

@Composable
fun CollectionWallContent(
    uiState: CollectOrgUiState,
    remoteConfigs: RemoteConfigs,
    onEventClick: CollectionWallActionHandler,
    onViewMoreClick: CollectionWallActionHandler,
    onOrganizerCLick: ComposeLambda,
    onFeedbackClick: CollectionWallClickHandler,
    onTipsClick: CollectionWallClickHandler,
    onSummaryMoreClick: CollectionWallActionHandler,
) {
    // The layout depends only on whether the list is empty. isLoading, isLogin and isInit are not
    // read here, so a state with no rows shows the empty layout even while loading.
    if (uiState.list.isEmpty()) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ManageFollowedBanner { onTipsClick() }
            // Matching weighted spacers above and below split any leftover height equally around
            // the animation.
            Spacer(modifier = Modifier.weight(1f))
            EmptyLottieState(
                Modifier.fillMaxSize(),
                R.raw.like,
                com.syletro.strings.R.string.follow_like_org,
                com.syletro.strings.R.string.not_miss_event,
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        // The remembered state keeps the scroll position across recompositions and is shared with
        // PrefetchLazyList below.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // The banner is an unkeyed first item, so it scrolls away with the rows instead of
            // staying pinned.
            item {
                ManageFollowedBanner { onTipsClick() }
            }
            // Keys must be unique within the list: each row is one event, keyed by its id.
            items(uiState.list, key = { it.event.id }) {
                // Arguments bind by position. onOrganizerCLick becomes LikedOrgItem's
                // onFollowClick, and onViewMoreClick becomes its onOrganizerClick, so an organizer
                // tap on a card runs whatever handler was passed as onViewMoreClick.
                LikedOrgItem(
                    it,
                    remoteConfigs,
                    onOrganizerCLick,
                    onEventClick,
                    onViewMoreClick,
                    onSummaryMoreClick
                )
            }
        }

        // Called after the LazyColumn with the same list state and the value 5. onFeedbackClick is
        // the only callback it receives.
        PrefetchLazyList(listState, 5) { onFeedbackClick() }
    }
}

/** One wall row: the event card with its organizer; the heart toggles following the event. */
@Composable
fun LikedOrgItem(
    item: OrgAndEventVo,
    remoteConfigs: RemoteConfigs,
    onFollowClick: ComposeLambda,
    onEventClick: CollectionWallActionHandler,
    onOrganizerClick: CollectionWallActionHandler,
    onSummaryMoreClick: CollectionWallActionHandler,
) {
    // OrgEventView is built from these callbacks, and its result is invoked at once by the
    // trailing (). The flag argument is true only when favoriteOrganizerTest equals "b". The
    // follow callback sends the event id with the like state inverted, so an event with isLike
    // true requests false.
    OrgEventView(
        { onEventClick(it.id) },
        item,
        { onOrganizerClick(it.id) },
        RemoteConfigs.getConfigString("favoriteOrganizerTest") == "b",
        { data, _ -> onFollowClick(data.event.id, !data.event.isLike) },
        { onSummaryMoreClick(it.event.id) },
    )()
}

@Composable
fun ManageFollowedBanner(onClick: () -> Unit) {
    // A full-width strip holding the info icon, a label that takes the remaining width, and a pill
    // at the end. Only the pill is clickable.
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.blue_gray2)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null contentDescription keeps this decorative icon out of accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 9.dp,
                    end = 10.dp,
                    bottom = 9.dp
                )
                .size(24.dp)
        )
        Text(
            stringResource(com.syletro.strings.R.string.manage_followed_org), modifier = Modifier.weight(1f),
            color = colorResource(R.color.blue_gray7), style = LocalReplacementTypography.current.button2
        )

        // clip comes before background and clickable, so both the fill and the press ripple follow
        // the 22 dp rounded shape.
        Box(
            modifier = Modifier
                .padding(end = 24.dp)
                .size(width = 72.dp, height = 26.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(colorResource(R.color.white), RoundedCornerShape(22.dp))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(com.syletro.strings.R.string.manage1),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(com.syletro.common.R.color.blue6),
                style = LocalReplacementTypography.current.body5
            )
        }
    }
}
