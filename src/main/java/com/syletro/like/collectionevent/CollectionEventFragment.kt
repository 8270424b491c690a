/*
 * Renders the saved-event list with Compose inside the fragment's ComposeView, reading
 * CollectionEventVM.uiState. When isLogin is false it shows only LoginPrompt and returns, so
 * loading never starts. Otherwise it starts viewModel.loadEvents once and lays out a
 * pull-to-refresh Box. The list appears only after isInit is set, and a centred spinner shows
 * while isLoading. A pull resets pageIndex to 1 and runs CollectionEventFragmentTask on this
 * fragment. Tapping an event opens EventActivity with EventPageParams built from the event's id.
 */
package com.syletro.like.collectionevent

import app.ui.util.ContextUtils
import com.syletro.event.EventActivity
import page.params.EventPageParams
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.syletro.common.R
import com.syletro.common.base.NewBaseFragment
import com.syletro.like.databinding.FragmentCollectionEventBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionEventFragment: NewBaseFragment<FragmentCollectionEventBinding>() {
    val viewModel: CollectionEventVM by viewModel()
    override fun getScreenName(): String {
        return "CollectionEventFragment"
    }

    override fun getEventName(): String {
        return "FavoriteEvent"
    }

    override fun initViews(binding: FragmentCollectionEventBinding) {
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // ends with the fragment's view and not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PullRefreshContent()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCollectionEventBinding {
        return FragmentCollectionEventBinding.inflate(inflater, container, false)
    }


    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun PullRefreshContent() {
        // Each new emission of uiState recomposes this function, so every branch below reads the
        // latest value.
        val state = viewModel.uiState.collectAsState()

        if (!state.value.isLogin) {
            LoginPrompt(CollectionEventAction(this, 0))
            return
        }

        // Keyed on Unit, so this runs once each time this point enters the composition. Because of
        // the early return above, it runs only while logged in.
        LaunchedEffect(Unit) {
            viewModel.loadEvents()
        }
        val scope = rememberCoroutineScope()
        // Local to this composition and separate from the view model's isLoading flag, which
        // drives the centre spinner.
        val refreshing = remember { mutableStateOf(false) }
        val pullRefreshState = rememberPullRefreshState(refreshing.value,
            { scope.launch {
                // The flag stays true for as long as the task call takes, and during that time
                // PullRefreshIndicator keeps showing.
                refreshing.value = true
                viewModel.pageIndex = 1
                CollectionEventFragmentTask(this@CollectionEventFragment)()
                refreshing.value = false
            } })

        Box(
            Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {

            if (state.value.isInit) {
                LikeEventContent(
                    state.value,
                    { id ->
                        ContextUtils.startActivityWith(requireContext(), EventActivity::class.java) {
                            // "CollectionEventActivity" is passed as a literal string in the
                            // params and does not name a class here.
                            it.putExtra("PARAMS", EventPageParams(id, null, "CollectionEventActivity", null, null, null))
                        }
                    },
                    CollectionEventAction(this@CollectionEventFragment, 1)
                )
            }

            PullRefreshIndicator(refreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))

            // Drawn after the list, so a Box places the spinner on top of the items.
            if (state.value.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(40.dp),
                    color = colorResource(id = R.color.blue7),
                    strokeWidth = 4.dp,
                    strokeCap = StrokeCap.Round
                )
            }
        }

    }
}
