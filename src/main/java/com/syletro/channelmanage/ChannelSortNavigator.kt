/*
 * Runs one of two navigation actions picked by caseId. Case 0 finishes the hosting activity. Any
 * other value logs a chSet analytics event. Then, only when the host is a ChannelSelectActivity,
 * it adds a ChannelSelectFragment over fContainer with a fade and a back-stack entry.
 */
package com.syletro.channelmanage

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import com.syletro.channelmanage.R
import app.analytics.RemoteConfigs

class ChannelSortNavigator(private val fragment: ChannelSortFragment, private val caseId: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                // Where is SettingA only when the remote config string is exactly a; any other
                // string gives SettingB.
                val isSetA = RemoteConfigs.getConfigString("channelSelectTest") == "a"
                fragment.tracker.logEvent(
                    "chSet",
                    bundleOf("Where" to if (isSetA) "SettingA" else "SettingB"),
                )

                // In any other host the event is still logged, but no fragment is added.
                if ((fragment.activity is ChannelSelectActivity)) {
                    fragment.requireActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .add(
                            R.id.fContainer,
                            ChannelSelectFragment(),
                            "ChannelSelectFragment",
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
    }
}
