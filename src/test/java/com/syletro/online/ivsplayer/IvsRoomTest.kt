package com.syletro.online.ivsplayer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionHeaders
import com.amazonaws.ivs.player.Player
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.LinkedTreeMap
import com.syletro.online.R
import com.syletro.online.info.InfoFragment
import com.syletro.strings.R as StringsR
import com.syletro.ticket.content.TicketActivity
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.online.LivePageDialog
import com.syletro.login.StandIn
import page.params.HomePageParams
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
import page.params.TicketContentPageParams
import standin.Backend

/**
 * The Amazon IVS room as a ticket opens it: the ticket page asks the stand-in for the online room
 * of an "accupass" platform event and starts the IVS player screen with it; the player is the
 * stand-in of stubs/java.
 */
@RunWith(RobolectricTestRunner::class)
class IvsRoomTest {
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    /** The online ticket's "enter" link on the ticket page, then the screen it starts. */
    private fun openRoomFromTicket(): IVSPlayerActivity = Robolectric.buildActivity(IVSPlayerActivity::class.java, roomIntentFromTicket()).setup().get()

    private fun roomIntentFromTicket(): Intent {
        backend.store().onlineRooms.single { it.eventId == "e1005" }.platform = "accupass"
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val app = RuntimeEnvironment.getApplication()
        val ticketIntent = Intent(app, TicketActivity::class.java).putExtra("PARAMS", TicketContentPageParams("ord-102", "e1005", false))
        val tickets = Robolectric.buildActivity(TicketActivity::class.java, ticketIntent).setup().get()
        settle { tickets.binding.vp2Ticket.adapter != null }
        val pages = tickets.binding.vp2Ticket.getChildAt(0) as RecyclerView
        pages.measure(0, 0); pages.layout(0, 0, 1000, 2000)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvOnlineTicketEntry).performClick()
        var started: Intent? = null
        settle { shadowOf(tickets).nextStartedActivity?.also { started = it } != null }
        assertEquals(IVSPlayerActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    @Test
    fun aTicketOpensTheIvsRoomWhoseStreamPlaysWithItsTabsAndAChosenQuality() {
        val room = openRoomFromTicket()
        settle { room.viewModel.playerStateLiveData.value == Player.State.PLAYING }
        assertEquals("https://video.example.test/live/e1005", room.viewModel.roomPage.liveUrl)
        assertFalse(room.viewModel.isPlaybackReady)

        // the info, ask and poll tabs of the room, the info tab with the room's announcement
        val tabs = room.binding.interactionView.findViewById<TabLayout>(R.id.tabLayoutInterAction)
        assertEquals(3, tabs.tabCount)
        settle { room.supportFragmentManager.fragments.any { it is InfoFragment && it.view != null } }
        val info = room.supportFragmentManager.fragments.filterIsInstance<InfoFragment>().single()
        settle { info.binding.announcementText.text.isNotEmpty() }
        assertTrue(info.binding.announcementText.text.endsWith("Welcome! Questions are open."))

        // portrait: the quality sheet lists auto and the stream's renditions; choosing one sets it
        room.binding.btnQuality.performClick()
        val list = room.qualityDialog!!.binding.qualitySelection
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvQualityName).text.toString() }
        assertEquals(listOf("Auto（1080p HD）", "1080p  HD", "720p", "480p", "360p", "160p"), names)
        list.getChildAt(2).performClick()
        assertEquals("720p", room.viewModel.player!!.quality.name)
        assertFalse(room.viewModel.player!!.isAutoQualityMode)
        list.getChildAt(0).performClick()
        assertTrue(room.viewModel.player!!.isAutoQualityMode)
        assertEquals(null, room.viewModel.selectedQuality)
    }

    @Test
    fun playerStatesDriveTheControlsTheSignalStateAndTheAutoQualityHint() {
        val room = openRoomFromTicket()
        settle { room.viewModel.playerStateLiveData.value == Player.State.PLAYING }
        val vm = room.viewModel
        val listener = vm.playerListener!!
        assertTrue(vm.isPlaybackActive)
        assertEquals(PlayingState.PLAYING, vm.playingStateLiveData.value)

        // buffering after playing reports one stop and keeps the pause icon; the spinner shows
        listener.onStateChanged(Player.State.BUFFERING)
        assertFalse(vm.isPlaybackActive)
        assertEquals(View.VISIBLE, room.binding.layoutLoading.visibility)
        assertEquals(PlayingState.PLAYING, vm.playingStateLiveData.value)

        // an ended live stream before the ticket's end waits for the signal; after it, it is over
        listener.onStateChanged(Player.State.ENDED)
        assertTrue(vm.isPlaybackReady)
        assertEquals(room.getString(StringsR.string.no_signal_please_wait), room.binding.textDuration.text.toString())
        vm.lastSeekPosition = System.currentTimeMillis() - 1000
        listener.onStateChanged(Player.State.IDLE)
        assertEquals(room.getString(StringsR.string.live_is_over_thanks), room.binding.textDuration.text.toString())
        assertEquals(PlayingState.PAUSED, vm.playingStateLiveData.value)

        // in auto mode a switch to the lower half of the renditions shows the hint, the upper half hides it
        val q = vm.player!!.qualities.associateBy { it.name }
        listener.onQualityChanged(q.getValue("360p"))
        settle { room.binding.hintView.visibility == View.VISIBLE }
        listener.onQualityChanged(q.getValue("720p"))
        settle { vm.autoQualityLiveData.value == false }

        // a room without a stream address gives the player's error
        vm.player!!.load(android.net.Uri.parse(""))
        settle { vm.errorLiveData.value != null }
        assertEquals(false, vm.loadingLiveData.value)
    }

    @Test
    fun aPushedVoteShowsItsTopicAndMarksThePollTabUnlessItShows() {
        val room = openRoomFromTicket()
        fun push(type: String, vararg payload: Pair<String, String>) = room.basePlayerViewModel.onReceiveAction(
            LinkedTreeMap<String, Any>().apply { put("type", type); put("payload", LinkedTreeMap<String, Any>().apply { payload.forEach { put(it.first, it.second) } }) })
        push("VoteStatus", "voteTopic" to "Encore?", "voteStatus" to "Active")
        settle { room.binding.llHint.childCount > 0 }
        assertEquals("Encore?", room.binding.llHint.findViewById<TextView>(R.id.tvIvsVoteTopic).text.toString())
        val tabs = room.binding.interactionView.findViewById<TabLayout>(R.id.tabLayoutInterAction)
        val poll = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
            .single { it.findViewById<TextView>(R.id.tvTabName).text == room.getString(StringsR.string.poll) }
        assertEquals(View.VISIBLE, poll.findViewById<View>(R.id.ivDot).visibility)

        // tapping the banner opens the poll tab and clears its dot
        room.binding.llHint.performClick()
        assertTrue(room.binding.interactionView.isTabSelected(room.getString(StringsR.string.poll)))
        assertEquals(View.GONE, poll.findViewById<View>(R.id.ivDot).visibility)

        // another vote while the poll tab shows in portrait adds no banner
        room.binding.llHint.removeAllViews()
        push("VoteStatus", "voteTopic" to "Again?", "voteStatus" to "Active")
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, room.binding.llHint.childCount)
    }

    @Test
    fun theHubPushesAnAnnouncementAndASecondDeviceEndsTheRoomInTheDialogBackToTheTickets() {
        val intent = roomIntentFromTicket()
        val room = Robolectric.buildActivity(IVSPlayerActivity::class.java, intent).setup().get()
        // the hub asks the room to register its ticket; its answer starts the play-state reports
        settle { room.basePlayerViewModel.job != null }

        // on the poll tab, an announcement the organizer publishes shows as a banner and marks the info tab
        val tabs = room.binding.interactionView.findViewById<TabLayout>(R.id.tabLayoutInterAction)
        fun tab(name: Int) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.customView!!.findViewById<TextView>(R.id.tvTabName).text == room.getString(name) }
        tab(StringsR.string.poll).view.performClick()
        backend.hub().publishAnnouncement("e1005", "Short break, back at 8:30")
        settle { room.binding.llHint.visibility == View.VISIBLE }
        assertEquals("Short break, back at 8:30", room.binding.llHint.findViewById<TextView>(R.id.tvAnnouncement).text.toString())
        assertEquals(View.VISIBLE, tab(StringsR.string.info).customView!!.findViewById<View>(R.id.ivDot).visibility)

        // the same ticket entered on a second device logs this room off: the disconnected dialog leads back to the tickets
        val second = Robolectric.buildActivity(IVSPlayerActivity::class.java, intent).setup().get()
        settle { (room.supportFragmentManager.findFragmentByTag("LivePageDialog") as? LivePageDialog)?.view != null }
        val dialog = room.supportFragmentManager.findFragmentByTag("LivePageDialog") as LivePageDialog
        assertEquals(room.getString(StringsR.string.online_event_you_have_been_disconnected), dialog.binding.tvTitle.text.toString())
        assertEquals(room.getString(StringsR.string.online_event_select_another_ticket), dialog.binding.tvOtherTicket.text.toString())
        dialog.binding.tvOtherTicket.performClick()
        val home = shadowOf(room).nextStartedActivity
        assertEquals(UserBrowserActivity::class.java.name, home.component!!.className)
        assertEquals("PAGE_TICKET_COMPLETE", home.getParcelableExtra<HomePageParams>("PARAMS")!!.notify)
        assertTrue(room.isFinishing)

        // the second device is told that the ticket was in use on another device; Confirm closes the notice
        settle { (second.supportFragmentManager.findFragmentByTag("LivePageDialog") as? LivePageDialog)?.view != null }
        val notice = second.supportFragmentManager.findFragmentByTag("LivePageDialog") as LivePageDialog
        assertEquals(second.getString(StringsR.string.online_event_the_ticket_is_being_used_on_another_device), notice.binding.tvTitle.text.toString())
        StandIn.touch(notice.binding.tvBtnTypeVerticalOK)
        settle { second.supportFragmentManager.findFragmentByTag("LivePageDialog") == null }
    }
}
