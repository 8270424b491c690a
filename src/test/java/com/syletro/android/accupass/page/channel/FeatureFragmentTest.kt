/*
 * Checks that the home tab's channel tabs follow user u1's channel order as stored in a Backend
 * reached through app.api.baseUrl. The test rewrites the user's channelKeys and puts a token into
 * SessionHeaders before building UserBrowserActivity, then polls the looper until FeatureFragment
 * has channels.
 */
package com.syletro.android.accupass.page.channel

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The home tab: the channel tabs of the user's channel choice, fetched from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeatureFragmentTest {
    /**
     * A separate backend on a free port for each test instance; the property is set before the
     * activity is built.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    @Test
    fun theHomeTabShowsTheUsersChannelsInTheirOrder() {
        val user = backend.store().accounts.single { it.id == "u1" }
        user.channelKeys.clear()
        user.channelKeys.addAll(listOf("tech", "music"))
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        // Up to 300 rounds of idle plus a 20 ms sleep; on timeout the loop simply ends and the
        // assertions below fail instead.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.channels.orEmpty().isNotEmpty()) break
            Thread.sleep(20)
        }
        // One more idle so the tab views, built after the channels arrive, are in place.
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = fragment.binding.tabSelect
        // the two chosen channels, then the channel-setting tab
        assertEquals(3, tabs.tabCount)
        assertEquals(listOf("Technology", "Music"),
            (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.channel_name).text.toString() })
        // The pager adapter must hold the keys in the same order as the tab labels.
        assertEquals(listOf("tech", "music"), fragment.adapter.channelKeys)
    }
}
