/*
 * Shows the user's followed organizers in a Compose list, hosted in the view-binding layout's
 * ComposeView and fed by FollowedVM. FollowedOrgScreen collects the view model's state, starts one
 * reload, and hands the state to FollowedOrgBody. FollowedOrgBody owns the dialog,
 * pending-unfollow and pull-refresh flags and renders OrgListView beneath the top bar. A follow
 * tap on an organizer that is already followed records its id and opens a confirmation dialog,
 * whose confirm button runs the unfollow action. A tap on one that is not followed calls
 * viewModel.updateFollow directly. The tracking overrides supply fixed category and screen names.
 */
package com.syletro.like.followedorg

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R as CommonR
import com.syletro.common.base.NewBaseActivity
import com.syletro.common.compose.AppTopBar
import com.syletro.common.compose.PrefetchLazyList
import com.syletro.like.databinding.ActivityFollowedOrgBinding
import com.syletro.strings.R as StringsR
import app.follow.ui.FollowerItem
import app.follow.ui.EventCardContent
import androidx.compose.ui.window.Dialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dialog.PullRefreshBox

class FollowedOrgActivity : NewBaseActivity<ActivityFollowedOrgBinding>() {

    /**
     * Resolved lazily through Koin on first access, so it is only touched from composition after
     * onCreate.
     */
    val viewModel: FollowedVM by viewModel()

    override fun getTrackingCategory(): String {
        return "FollowedOrgActivity"
    }

    override fun getScreenName(): String {
        return "FollowedOrg"
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding.composeView.setContent {

            FollowedOrgScreen()

        }

    }

    override fun createBinding(): ActivityFollowedOrgBinding {
        return ActivityFollowedOrgBinding.inflate(layoutInflater)
    }

    override fun getTrackingExtras(): Bundle {
        val bundle = Bundle()
        // getStringExtra gives null when the launching intent carried no "From" extra, so the
        // bundle then holds a null value under that key.
        bundle.putString("From", intent.getStringExtra("From"))
        return bundle
    }

    @Composable
    fun FollowedOrgBody(
        uiState: FollowedOrgUiState,
        onAction: () -> Unit,
    ) {
        val listState = rememberLazyListState()
        // Read by the if-block below, so writing true from OrgListView recomposes this body and
        // shows the confirmation dialog.
        var showUnfollowedOrgDialog = remember {
            mutableStateOf(false)
        }
        // Holds the id and follow flag of the organizer awaiting confirmation; the same state
        // object is handed to the dialog's confirm action, which reads the pair stored by the item
        // tap.
        var lastIdAndFollowStatus = remember {
            mutableStateOf<Pair<String, Boolean>>("" to false)
        }

        val flagRefreshState = remember { mutableStateOf(false) }
        // Delegates to flagRefreshState, which is also passed to the pull-refresh action, so the
        // indicator flag and that action share one MutableState.
        var flagRefresh by flagRefreshState
        // stop the refresh indicator once the reload has finished
        if (!uiState.isReloadLoading && flagRefresh) flagRefresh = false

        // load the next page when the list nears its end
        PrefetchLazyList(listState, 8) {
            onAction()
        }
        if (showUnfollowedOrgDialog.value) {
            // The dismiss lambda is wrapped in remember so the same closure instance is reused
            // across recompositions; it runs on outside dismissal, on cancel, and after confirm.
            showUnfollowDialog(remember {
                { showUnfollowedOrgDialog.value = false }
            }, FollowedOrgStateAction(this@FollowedOrgActivity, lastIdAndFollowStatus, 0))
        }


        Column(
            modifier = Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppTopBar(Modifier, StringsR.string.followed_org) { finish() }
            // Shows the refresh indicator while flagRefresh is true; the flag is cleared at the
            // top of this body once uiState.isReloadLoading turns false.
            PullRefreshBox(
                flagRefresh,
                FollowedOrgStateAction(this@FollowedOrgActivity, flagRefreshState, 1)
            ) {
                OrgListView(
                    listState,
                    uiState,
                    { lastIdAndFollowStatus.value = it },
                    { showUnfollowedOrgDialog.value = it }
                )
            }
        }
    }

    @Composable
    fun OrgListView(
        listState: LazyListState,
        uiState: FollowedOrgUiState,
        lastIdAndFollowStatus: (Pair<String, Boolean>) -> Unit,
        isShowDialogStatus: (Boolean) -> Unit,
    ) {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs whenever the launched activity returns, whatever its result code, and starts a
            // refresh with a fresh, unremembered state flag.
            FollowedOrgStateAction(this@FollowedOrgActivity, mutableStateOf(false), 1).refresh()
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Renders one FollowerItem per element of uiState.list, so each new list emitted by
            // the view model redraws the rows.
            items(uiState.list) { org ->
                Box {
                    FollowerItem(
                        Modifier.padding(horizontal = 16.dp),
                        org,
                        { followOrg, isFollowed ->
                            val orgId = followOrg.id
                            // unfollowing asks for confirmation first
                            if (isFollowed) {
                                // The id must be stored before the dialog opens, because the
                                // confirm action reads it from the shared state. For example,
                                // tapping a followed organizer "a" stores ("a", true) and shows
                                // the dialog.
                                lastIdAndFollowStatus(orgId to isFollowed)
                                isShowDialogStatus(true)
                            } else {
                                // Here isFollowed is false, so this follows the organizer at once
                                // with no confirmation, passing true.
                                viewModel.updateFollow(orgId, !isFollowed)
                            }
                        },
                        OpenOrganizerAction(launcher, this@FollowedOrgActivity, org)
                    )
                }
            }
        }
    }

    @Composable
    fun showUnfollowDialog(
        showUnfollowedOrgDialog: () -> Unit,
        unfollowOrg: () -> Unit,
    ) {
        val title = stringResource(id = StringsR.string.unfollowed_org_confirm)
        val description = stringResource(id = StringsR.string.unfollowed_org_confirm_description)
        val btnLeft = stringResource(id = StringsR.string.first_page_cancel)
        val btnRight = stringResource(id = StringsR.string.confirm)
        Dialog(onDismissRequest = { showUnfollowedOrgDialog() }) {
            EventCardContent(
                false,
                title,
                description,
                { showUnfollowedOrgDialog() },
                {
                    // The unfollow runs before the dialog is hidden, so the shared id pair is
                    // still set when the action reads it.
                    unfollowOrg()
                    showUnfollowedOrgDialog()
                },
                btnLeft,
                btnRight
            )
        }
    }

    @Composable
    fun FollowedOrgScreen() {

        // collect VM state
        val uiState by viewModel.uiStateFlow.collectAsState()

        // initial reload on composition enter
        LaunchedEffect(Unit) {
            // The Unit key means this runs once when the screen first enters composition, not on
            // every recomposition.
            FollowedOrgReloader(this@FollowedOrgActivity).run()
        }

        // PrefetchLazyList calls this action when the list nears its end, requesting further
        // items.
        FollowedOrgBody(uiState, onAction = FollowedOrgAction(this@FollowedOrgActivity, 0))

    }

    @Composable
    fun LoadingSpinner() {
        // A small centred spinner with fixed padding and a round-capped stroke in the shared blue7
        // colour.
        Box(
            modifier = Modifier
                .padding(25.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(20.dp),
                color = colorResource(CommonR.color.blue7),
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }

}
