/*
 * Builds the settings screen as Compose content placed in the ComposeView of the inflated binding.
 * onCreate installs Content, which stacks a toolbar and three tappable rows separated by dividers.
 * The notification and channel rows each build a SettingClickHandler from this activity and a row
 * code, while the version row increments a counter remembered by the composition.
 */
package com.syletro.android.accupass.page.member.setting

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import com.syletro.android.accupass.databinding.ActivitySettingBinding
import com.syletro.common.base.NewBaseActivity
import com.syletro.strings.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session2.SessionHeaders
import app.ui.dialog.ColoredToolbar
import androidx.compose.runtime.MutableIntState

class SettingActivity: NewBaseActivity<ActivitySettingBinding>() {

    override fun getTrackingCategory(): String {
        return "SettingActivity"
    }

    override fun getScreenName(): String {
        return "Setting"
    }

    /**
     * Both delegates resolve lazily through Koin, on first read.
     */
    val viewModel: SettingActivityVM by viewModel()
    val koinDependency: SessionHeaders by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The composition is disposed only when the view tree's lifecycle is destroyed, not on
        // detach, so remembered state such as the tap counter outlives a detach and reattach.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            Content()
        }
    }

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember keeps one state object across recompositions, so taps accumulate; it
            // restarts at 0 only when a new composition is created.
            val switchState = remember { mutableIntStateOf(0) }

            ColoredToolbar(
                titleRes = R.string.setting,
                onBack = { finish() }
            )

            SettingRow(
                subtitle = "",
                title = stringResource(R.string.notifications_switch),
                onClick = ::onClickNotificationSwitch
            )

            Divider()

            SettingRow(
                subtitle = if ("release" == viewModel.environment) {
                    if (viewModel.repository.isTestServer()) "6.5.0(421) Staging Test API" else "6.5.0(421) Staging"
                } else {
                    "6.5.0(421)"
                },
                title = stringResource(R.string.app_version),
                onClick = {
                    onClickAppVersion(switchState)
                }
            )

            Divider()

            SettingRow(
                subtitle = "",
                title = stringResource(R.string.channel_switch),
                onClick = ::onClickChannelSwitch
            )

            Divider()
        }
    }

    fun onClickNotificationSwitch() {
        // A new handler is created per tap with this activity and code 1, then invoked at once;
        // the channel row does the same with code 2.
        SettingClickHandler(this, 1).invoke()
    }

    fun onClickChannelSwitch() {
        SettingClickHandler(this, 2).invoke()
    }

    /** Counts the taps on the version row. */
    fun onClickAppVersion(switchState: MutableIntState) {
        switchState.intValue++
    }

    override fun createBinding() = ActivitySettingBinding.inflate(layoutInflater)
}
