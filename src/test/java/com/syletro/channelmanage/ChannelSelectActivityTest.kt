package com.syletro.channelmanage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionHeaders
import com.syletro.android.accupass.R
import com.syletro.android.accupass.page.channel.FeatureFragment
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.channelmanage.databinding.FragmentChannelSelectBinding
import com.syletro.channelmanage.databinding.FragmentChannelSortBinding
import com.google.android.material.chip.Chip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.Backend
import com.syletro.login.StandIn

/** Channel choice as the home tab opens it: reorder the category channels, save through the stand-in, the home tab follows. */
@RunWith(RobolectricTestRunner::class)
class ChannelSelectActivityTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    private val store get() = backend.store()

    private lateinit var selectController: ActivityController<ChannelSelectActivity>

    /** The home shell for u1 (fixed "select", then music and tech), its last tab tapped: the channel choice's sort list. */
    private fun openChoice(): Triple<UserBrowserActivity, Intent, ChannelSelectActivity> {
        // "select" is a fixed channel (type 1), the category channels can be moved (type 0)
        store.channels.forEach { it.type = if (it.key == "select") 1 else 0 }
        store.accounts.single { it.id == "u1" }.channelKeys.apply { clear(); addAll(listOf("select", "music", "tech")) }
        GlobalContext.get().get<SessionHeaders>().webToken = store.issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(UserBrowserActivity::class.java, Intent(app, UserBrowserActivity::class.java)).setup().get()
        val feature = home.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        settle { feature.channels.orEmpty().isNotEmpty() }

        // the last tab opens the channel choice
        feature.binding.tabSelect.getTabAt(3)!!.view.performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(ChannelSelectActivity::class.java.name, request.intent.component!!.className)
        selectController = Robolectric.buildActivity(ChannelSelectActivity::class.java, request.intent).setup()
        val select = selectController.get()
        settle { sortBinding(select).rvSort.adapter != null }
        return Triple(home, request.intent, select)
    }

    private fun sortBinding(select: ChannelSelectActivity) =
        (select.supportFragmentManager.findFragmentByTag("ChannelSortFragment") as ChannelSortFragment).binding as FragmentChannelSortBinding

    @Test
    fun movingAChannelAndConfirmingSavesTheOrderAndTheHomeTabShowsIt() {
        val (home, request, select) = openChoice()
        val feature = home.supportFragmentManager.findFragmentById(R.id.frame_layout) as FeatureFragment
        val binding = sortBinding(select)
        val rv = binding.rvSort
        val adapter = rv.adapter as ChannelSortAdapter
        assertEquals(listOf("select", "music", "tech"), adapter.channels.map { it.key })
        assertFalse(binding.tvConfirm.isEnabled)

        // drag "tech" above "music"; the fixed channel cannot be passed
        rv.measure(0, 0); rv.layout(0, 0, 400, 2000)
        val callback = ItemTouchHelperCallback(adapter)
        val holder = { i: Int -> rv.findViewHolderForAdapterPosition(i)!! }
        assertFalse(callback.onMove(rv, holder(2), holder(0)))
        assertTrue(callback.onMove(rv, holder(2), holder(1)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.tvConfirm.isEnabled)
        StandIn.touch(binding.tvConfirm)
        settle { select.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals(listOf("tech", "music"), store.accounts.single { it.id == "u1" }.categoryKeys)
        // back on the home tab the tabs are rebuilt from the saved choice: the featured channel first, none the user removed
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("select", "tech", "music"), feature.adapter.channelKeys)
    }

    @Test
    fun aChannelAddedOnTheSelectionPageComesBackToTheSortListAndIsSaved() {
        val (_, _, select) = openChoice()
        val binding = sortBinding(select)
        // the last row of the sort list opens the selection page
        val rv = binding.rvSort
        rv.measure(0, 0); rv.layout(0, 0, 400, 2000)
        rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
        settle { select.supportFragmentManager.findFragmentByTag("ChannelSelectFragment")?.isResumed == true }
        val selection = select.supportFragmentManager.findFragmentByTag("ChannelSelectFragment") as ChannelSelectFragment
        val chips = (selection.binding as FragmentChannelSelectBinding).chipGroup
        settle { chips.childCount > 0 }
        // a touch where the sort list's setting row lies beneath the selection page stays on the page
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's debounce
        StandIn.touch(rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView)
        assertEquals(1, select.supportFragmentManager.fragments.count { it is ChannelSelectFragment })
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Sports" }.performClick()

        // the system's Back key
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { select.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("select", "music", "tech", "sport"), (rv.adapter as ChannelSortAdapter).channels.map { it.key })
        assertTrue(binding.tvConfirm.isEnabled)
        binding.tvConfirm.performClick()
        settle { select.isFinishing }
        assertEquals(listOf("music", "tech", "sport"), store.accounts.single { it.id == "u1" }.categoryKeys)
    }

    @Test
    fun theSortListIsKeptWhenTheScreenIsTurned() {
        openChoice()
        // a turn of the phone makes the screen anew over the same view model
        val turned = selectController.recreate().get()
        settle { sortBinding(turned).rvSort.adapter != null }
        assertEquals(listOf("select", "music", "tech"), (sortBinding(turned).rvSort.adapter as ChannelSortAdapter).channels.map { it.key })
    }
}
