/*
 * Hosts the collection wall as Compose content inside a view-binding fragment. initViews installs
 * renderContent in the ComposeView, and renderContent redraws from the view model's uiState.
 * Logged-out users see only the login prompt. Logged-in users trigger one initial load and get
 * pull-to-refresh, which resets the paging fields before reloading. The wall content appears once
 * the state is initialised, with a centred spinner on top while loading.
 */
package com.syletro.like.collectionwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.analytics.RemoteConfigs
import com.syletro.common.base.NewBaseFragment
import com.syletro.like.collectionevent.LoginPrompt
import com.syletro.like.databinding.FragmentWallBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionWallFragment : NewBaseFragment<FragmentWallBinding>() {
    /**
     * Resolved lazily through Koin, so every recomposition reads the same view model instance.
     */
    val viewModel: CollectionWallVM by viewModel()
    private val featureFlags: RemoteConfigs by inject()

    override fun getScreenName(): String {
        return "CollectionWallFragment"
    }

    override fun getEventName(): String {
        return "FavoriteOrganizer"
    }

    override fun initViews(binding: FragmentWallBinding) {
        this.binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is
            // destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Content is set once here; later redraws come from recomposition when uiState emits.
            setContent {
                renderContent()
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun renderContent() {
        // Recomposes on each emission; the view model seeds isLogin from the session's web token
        // when it is constructed.
        val uiState by viewModel.uiState.collectAsState()
        // Not logged in: only the login prompt is shown
        if (!uiState.isLogin) {
            // Returning here skips the LaunchedEffect below, so no load starts while logged out.
            // If isLogin later becomes true, the effect enters composition and runs then.
            LoginPrompt(CollectionWallClickHandler(this, 0))
            return
        }

        // Keyed on Unit, so it runs once per entry into composition, not on every recomposition.
        // refresh() also returns early while initialized is set.
        LaunchedEffect(key1 = Unit) {
            viewModel.refresh()
        }

        val coroutineScope = rememberCoroutineScope()
        // Remembered so the flag survives recompositions. It also drives the refreshing state of
        // both the pull state and the indicator.
        val isAction = remember {
            mutableStateOf(false)
        }
        val pullRefreshState =
            rememberPullRefreshState(
                isAction.value,
                {
                    // A pull while a refresh is flagged is ignored; paging restarts from the first page.
                    if (!isAction.value) {
                        isAction.value = true
                        // These assignments must come before refreshEvents(). refresh() returns at
                        // once if initialized is true and loads the page after keyword. Clearing
                        // keyword to "" makes the reload start from the first page rather than
                        // after the last loaded event id.
                        viewModel.isInitialized = true
                        viewModel.initialized = false
                        viewModel.keyword = ""
                        viewModel.refreshEvents()
                        // Launched in the composition's scope, so it is cancelled if this content
                        // leaves composition.
                        coroutineScope.launch { CollectionWallHideTipLambda(isAction)() }
                    }
                }
            )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Until isInit is set, only the pull indicator and the loading spinner can show.
                if (uiState.isInit) {
                    CollectionWallContent(
                        uiState = uiState,
                        remoteConfigs = featureFlags,
                        onEventClick =
                        CollectionWallActionHandler(
                            this@CollectionWallFragment,
                            0
                        ),
                        onViewMoreClick =
                        CollectionWallActionHandler(
                            this@CollectionWallFragment,
                            1
                        ),
                        onOrganizerCLick = androidx.lifecycle.viewmodel.compose.ComposeLambda(this@CollectionWallFragment, 4),
                        onFeedbackClick =
                        CollectionWallClickHandler(
                            this@CollectionWallFragment,
                            1
                        ),
                        onTipsClick =
                        CollectionWallClickHandler(
                            this@CollectionWallFragment,
                            2
                        ),
                        onSummaryMoreClick =
                        CollectionWallActionHandler(
                            this@CollectionWallFragment,
                            2
                        ),
                    )
                }
                // Drawn after the content so it overlays the top of the list. It follows isAction
                // rather than isLoading, so the initial load shows only the centre spinner.
                PullRefreshIndicator(
                    isAction.value,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
                // Overlays the centre of the box without replacing the content beneath it.
                if (uiState.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(40.dp),
                        color = colorResource(com.syletro.common.R.color.blue7),
                        strokeWidth = 4.dp,
                        strokeCap = StrokeCap.Round
                    )
                }
            }
        }
    }

    override fun getExtraBundle(): Bundle? {
        // Only the exact value "a" selects the A key; any other returned value selects B.
        val key = if (RemoteConfigs.getConfigString("favoriteOrganizerTest") == "a") {
            "FavoriteOrganizerA"
        } else {
            "FavoriteOrganizerB"
        }
        return bundleOf("Where" to key)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWallBinding {
        // attachToParent is false because the fragment framework adds the root view to the
        // container itself.
        return FragmentWallBinding.inflate(inflater, container, false)
    }

}
