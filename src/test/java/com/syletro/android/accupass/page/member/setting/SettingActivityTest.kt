/*
 * Opens SettingActivity against a Backend whose address is put in the app.api.baseUrl property. It
 * reads the rows by walking the Compose semantics tree under binding.composeView, taps a row by
 * invoking its click action, and reads the screen that the tap started from the activity's shadow.
 * Each test instance starts its own backend; after every test the backend is stopped and the
 * property cleared. The signed-in test puts a token issued by the backend store into the
 * SessionHeaders held by Koin before the screen is opened, which changes where the channel row
 * leads.
 */
package com.syletro.android.accupass.page.member.setting

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.session2.SessionHeaders
import com.syletro.strings.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend

/** The settings screen the member tab's "app setting" row opens. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * The property is set while the instance is built, before any test body runs, so the screen
     * opened later sends its calls to this backend's baseUrl().
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * setup() drives the activity through create, start and resume. Idling the main looper then
     * runs the posted work, so the first composition and its semantics exist before a test reads
     * them.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Flattens the unmerged tree depth-first, parent before children, so nested texts and click
     * actions each stay on their own node.
     */
    private fun SettingActivity.nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all((binding.composeView.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Collects every Text entry of every node in tree order; orEmpty() makes a node without Text
     * add nothing.
     */
    private fun SettingActivity.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the row holding [label] and returns the screen it asked for. */
    private fun SettingActivity.tap(label: String): String? {
        // Finds the first clickable node with a direct child carrying the label. A label on a
        // deeper descendant does not match, and no match throws NoSuchElementException.
        val row = nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the component's class name when the intent names one, otherwise its action, e.g.
        // the notification-settings intent, which carries only an action; returns null if nothing
        // was started.
        val next = shadowOf(this as Activity).nextStartedActivity
        return next?.component?.className ?: next?.action
    }

    @Test
    fun theRowsShowAndOpenTheirScreens() {
        val activity = open()
        val texts = activity.texts()
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.notifications_switch), "App version", "6.5.0(421)")))

        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", activity.tap(activity.getString(R.string.notifications_switch)))
        // the channel row sends a visitor to login first
        assertEquals("com.syletro.login.LoginActivity", activity.tap(activity.getString(R.string.channel_switch)))
    }

    @Test
    fun signedInTheChannelRowOpensChannelSelection() {
        // Set before open() so the screen is built for signed-in user u1.
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val activity = open()
        assertEquals("com.syletro.channelmanage.ChannelSelectActivity", activity.tap(activity.getString(R.string.channel_switch)))
    }
}
