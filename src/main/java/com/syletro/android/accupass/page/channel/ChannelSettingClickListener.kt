/*
 * Handles the channel settings button. It logs a "chSet" event tagged HomeA or HomeB from homeA.
 * It then opens login when the account lacks a web token, and otherwise opens the channel
 * selection screen.
 */
package com.syletro.android.accupass.page.channel

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.syletro.channelmanage.ChannelSelectActivity
import com.syletro.login.LoginActivity

class ChannelSettingClickListener(private val fragment: FeatureFragment, private val homeA: Boolean) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.tracker
            .logEvent(
                "chSet",
                bundleOf("Where" to if (homeA) "HomeA" else "HomeB")
            )
        if (fragment.accountManager.lacksWebToken()) {
            val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
            // Login goes through the fragment's second launcher and channel selection through its
            // first, so the fragment tells the two results apart by launcher.
            fragment.secondResultLauncher.launch(intent)
        } else {
            val intent = Intent(fragment.requireActivity(), ChannelSelectActivity::class.java)
            fragment.firstResultLauncher.launch(intent)
        }
    }
}
