/*
 * Shows either an empty state or the followed-organizer list for a FollowedOrgUiState. In the list
 * branch, two remembered lambdas write into retryState and resetState, and FollowedOrgList
 * receives them as its retry and resetLoadMore callbacks.
 */
package com.syletro.like.followedorg

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syletro.common.R
import com.syletro.like.collectionevent.EmptyLottieState
import com.syletro.strings.R as StringsR

@Composable
fun FollowedOrgContent(
    uiState: FollowedOrgUiState, activity: FollowedOrgActivity,
    listState: LazyListState, retryState: MutableState<Boolean>, resetState: MutableState<Boolean>,
) {
    // The empty illustration appears only after a load has finished; an empty list before the
    // first load still takes the list branch.
    if (uiState.list.isEmpty() && uiState.isInit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.weight(1f))
            EmptyLottieState(
                Modifier.fillMaxSize(),
                R.raw.like,
                StringsR.string.follow_like_org,
                StringsR.string.not_miss_event
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        // remember keeps the same lambda instances across recompositions, so FollowedOrgList
        // receives the same callbacks each time.
        val retry = remember { { e: Boolean -> retryState.value = e } }
        val resetLoadMore = remember { { e: Boolean -> resetState.value = e } }
        activity.FollowedOrgList(
            state = listState,
            uiState = uiState,
            retry = retry,
            resetLoadMore = resetLoadMore,
        )
    }
}
