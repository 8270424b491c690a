/*
 * Wraps composable content in a Box that reacts to pull-down gestures and shows a refresh
 * indicator at the top centre. The `refreshing` flag drives both the pull state and the indicator,
 * and a completed pull calls `action.refresh()`.
 */
package app.ui.dialog

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Box
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.syletro.like.followedorg.FollowedOrgStateAction

/**
 * @param refreshing 判断当前是否刷新
 * @param action 刷新数据的回调
 * @param modifier 修饰符
 * @param content 内容
 *
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshBox(
    refreshing:Boolean,
    action: FollowedOrgStateAction,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The refresh callback skips `action.refresh()` while `refreshing` is already true, so pulling
    // again during a load does not start a second refresh.
    val state = rememberPullRefreshState(refreshing,{ if (!refreshing) action.refresh() })
    Box(
        modifier.pullRefresh(state),
        contentAlignment = Alignment.TopStart
    ) {
        content()
        // This is emitted after `content`, so it is drawn on top of the content in the Box.
        PullRefreshIndicator(refreshing,state,Modifier.align(Alignment.TopCenter))
    }
}
