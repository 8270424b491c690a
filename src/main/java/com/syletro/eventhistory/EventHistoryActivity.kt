/*
 * Shows the browsing history as a Compose screen hosted in a single ComposeView. The activity
 * inflates that view by hand, then gives ScreenContent the view model, a back handler that
 * finishes the activity, and an action handler that turns OpenEvent into an EventHistoryCallbacks
 * call. ScreenContent starts the load once, renders the view model's LiveData list under a
 * toolbar, and layers a bottom sheet whose clear-all action runs through SheetHideAction.
 */
package com.syletro.eventhistory

import android.os.Bundle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.ui.dialog.Toolbar

import com.syletro.common.base.NewBaseActivity
import com.syletro.eventhistory.databinding.ActivityEventHistoryBinding

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class EventHistoryActivity : NewBaseActivity<ActivityEventHistoryBinding>() {

    override fun getTrackingCategory(): String = "EventHistoryActivity"
    override fun getScreenName(): String = "EventHistoryList"

    private val viewModel: EventHistoryVM by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // merely when the view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Back finishes the activity. List taps arrive as EventHistoryAction values, and
                // only the event id is passed on.
                ScreenContent(viewModel = viewModel, navigator = { finish() }, callbacks = { action: EventHistoryAction ->
                    when (action) {
                        is EventHistoryAction.OpenEvent -> {
                            EventHistoryCallbacks(this@EventHistoryActivity, 0).invoke(action.id)
                        }
                    }
                })
            }
        }
    }

    override fun createBinding(): ActivityEventHistoryBinding {
        // Inflated with no parent view, and the root must be a ConstraintLayout for the cast below
        // to succeed.
        val view = layoutInflater.inflate(R.layout.activity_event_history, null, false)
        val composeView = R.id.composeView
        val view1 = ViewBindings.findChildViewById<ComposeView>(view, composeView)
        if (view1 == null) {
            val resourceName = view.resources.getResourceName(composeView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityEventHistoryBinding(view as ConstraintLayout, view1)
    }

    @Composable
    fun ScreenContent(
        viewModel: EventHistoryVM,
        navigator: () -> Unit,
        callbacks: (EventHistoryAction) -> Unit,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The sheet starts hidden. The same state object is shared by SheetLaunchAction, the
            // sheet itself and SheetHideAction, so all three act on one sheet.
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val coroutineScope = rememberCoroutineScope()
            // Until the LiveData holds a value, the list renders empty.
            val items by viewModel.liveData.observeAsState(listOf())
            // The Unit key runs the loader once each time this enters composition, not on
            // recomposition. It is cancelled if the Box leaves composition.
            LaunchedEffect(Unit) {
                EventHistoryLoader(viewModel)(this)
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Toolbar(
                    titleRes = com.syletro.strings.R.string.browsing_history,
                    onBack = { navigator() },
                    action = SheetLaunchAction(coroutineScope, sheetState, 0),
                )

                EventHistoryList(
                    list = items,
                    onEventClick = {
                        callbacks(EventHistoryAction.OpenEvent(it.eventId))
                    }
                )
            }

            // Declared after the Column inside the Box, so it draws on top. The clear starts at
            // once, without waiting for the hide animation to finish.
            EventHistoryBottomSheet(
                state = sheetState,
                onClearAll = {
                    coroutineScope.launch { SheetHideAction(viewModel, sheetState)(this) }
                }
            )
        }
    }
}
