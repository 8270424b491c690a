/*
 * Follows the path that TicketActivityVM and YoutubeActivity take for an online ticket. The room
 * page for event e1005 and ticket ot-1021 is loaded through the view model and serialized with
 * Gson into the activity's intent. The activity's info, ask and poll tabs are then driven and read
 * back. The checks run both ways: what the screen shows after loads and hub messages, and what
 * reached the backend's store after taps. Hub traffic arrives either through calls to
 * basePlayerViewModel.onReceiveAction with Gson-shaped maps, or through backend.hub() once the
 * activity's job is set.
 */
package com.syletro.online

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.session2.SessionHeaders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.syletro.core.model.OnLineRoomPageVO
import com.syletro.core.model.Resource
import com.syletro.online.ask.AskFragment
import com.syletro.online.info.InfoFragment
import com.syletro.online.vote.VoteFragment
import com.syletro.online.vote.VoteStatus
import com.syletro.ticket.content.TicketActivityVM
import com.syletro.ticket.content.loadOnlineRoomPage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend

/**
 * The online room as the ticket page opens it: the room page from the stand-in goes to the YouTube
 * player screen as JSON under "OnLineRoomPageVO"; its info, ask and poll tabs work against the
 * stand-in's store.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineRoomActivityTest {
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
    }

    /** What TicketActivity does for an online ticket: load the room page, start the player screen with it. */
    private fun openRoom(): YoutubeActivity {
        // The ticket page needs a signed-in user, so u1's token goes into SessionHeaders first.
        GlobalContext.get().get<SessionHeaders>().webToken = backend.store().issueToken("u1")
        val ticketVM = GlobalContext.get().get<TicketActivityVM>()
        // runBlocking waits for the call, but selectedTicket may only be set after the main looper
        // runs, so settle waits for it.
        runBlocking { ticketVM.loadOnlineRoomPage("e1005", "ot-1021") }
        settle { ticketVM.selectedTicket.value != null }
        // Only a Success result carries the room page, and any other Resource fails this cast.
        val room = (ticketVM.selectedTicket.value as Resource.Success).data!!
        val app = RuntimeEnvironment.getApplication()
        // The activity is given the room page in the same Gson JSON form, under the key it reads.
        val intent = Intent(app, YoutubeActivity::class.java).putExtra("OnLineRoomPageVO", Gson().toJson(room))
        return Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
    }

    /**
     * reified lets is F test the type. A tab counts only once its view exists, and exactly one
     * fragment of that type must be attached.
     */
    private inline fun <reified F> YoutubeActivity.tab(): F {
        settle { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    @Test
    fun theInfoTabShowsTheRoomAndItsAnnouncement() {
        val activity = openRoom()
        assertEquals("Online Jazz Masterclass", activity.onlineEventData.eventName)
        val info = activity.tab<InfoFragment>()
        settle { info.binding.announcementText.text.isNotEmpty() }
        assertEquals("Online Jazz Masterclass", info.binding.titleText.text.toString())
        assertTrue(info.binding.announcementText.text.endsWith("Welcome! Questions are open."))
        assertEquals(View.VISIBLE, info.binding.announcementText.visibility)
    }

    @Test
    fun theInfoTabWritesAWesternZoneWithAMinusSign() {
        // Set before openRoom so the loaded room page carries the -5.0 offset, which the tab
        // writes as GMT-5 with no decimals.
        backend.store().event("e1005").timeZone = -5.0
        val info = openRoom().tab<InfoFragment>()
        settle { info.binding.timeText.text.isNotEmpty() }
        assertTrue(info.binding.timeText.text.toString(), info.binding.timeText.text.endsWith(" (GMT-5)"))
    }

    @Test
    fun theAskTabListsQuestionsSendsOneAndLikesOne() {
        val activity = openRoom()
        // Tabs are chosen by their visible label.
        activity.binding.lyInterAction.selectTab(activity.getString(com.syletro.strings.R.string.ask))
        val ask = activity.tab<AskFragment>()
        val list = ask.binding.recyclerView
        settle { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(1, ask.binding.switcher.displayedChild)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // measure(0, 0) passes unspecified specs, and the layout to 1000 by 2000 binds the rows so
        // they can be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals("Which scales should I practise first?", row(0).findViewById<android.widget.TextView>(R.id.tvFeedbackContent).text.toString())
        // the row's words read on its ground
        val ground = (row(0).background as android.graphics.drawable.ColorDrawable).color
        for (id in listOf(R.id.tvIndex, R.id.tvAskName, R.id.tvAskTime, R.id.tvFeedbackContent))
            assertTrue(ColorUtils.calculateContrast(row(0).findViewById<android.widget.TextView>(id).currentTextColor, ground) >= 4.5)

        // The question is entered by setting the view model's text, and then the send image is
        // clicked.
        ask.viewModel.searchKeywordLiveData.value = "Is the sheet music shared?"
        ask.binding.image.performClick()
        settle { ask.viewModel.loadingState.value is Resource.Success<*> }
        assertEquals("Is the sheet music shared?", backend.store().questions.last().content)
        settle { list.adapter!!.itemCount == 3 }

        // like the other viewer's question
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The row is found by its text rather than by a fixed index.
        val q2 = (0 until 3).first { row(it).findViewById<android.widget.TextView>(R.id.tvFeedbackContent).text == "Will there be a replay?" }
        row(q2).findViewById<View>(R.id.imgAgree).performClick()
        // The like is stored under ot-1021, the ticket the room was opened with.
        settle { "ot-1021" in backend.store().questions.single { it.id == "q2" }.likes }
        assertTrue("ot-1021" in backend.store().questions.single { it.id == "q2" }.likes)

        // a touch on the question line opens the sheet fully
        com.syletro.login.StandIn.touch(ask.binding.titleText)
        val sheets = activity.supportFragmentManager.fragments.filterIsInstance<InputDialog>()
        assertTrue(sheets.isNotEmpty())
        // Every InputDialog that is attached must have its bottom sheet fully expanded.
        for (sheet in sheets) assertEquals(BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.from(sheet.requireDialog().findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)).state)
    }

    @Test
    fun thePollTabListsTheVoteAndSendsAChoice() {
        val activity = openRoom()
        activity.binding.lyInterAction.selectTab(activity.getString(com.syletro.strings.R.string.poll))
        val poll = activity.tab<VoteFragment>()
        val list: RecyclerView = poll.binding.rvVote
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        assertEquals(1, poll.binding.switcher.displayedChild)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The vote's options are a RadioGroup held as the first child of llOptions.
        val group = card.findViewById<android.view.ViewGroup>(R.id.llOptions).getChildAt(0) as android.widget.RadioGroup
        // check takes a view id, and the ballot recorded below is [2].
        group.check(2)
        // tvCountDown is clicked to send the chosen option.
        card.findViewById<View>(R.id.tvCountDown).performClick()
        settle { backend.store().votes.single().ballots.containsKey("ot-1021") }
        assertEquals(listOf(2), backend.store().votes.single().ballots["ot-1021"])
        settle { poll.voteVM.votes.value?.singleOrNull()?.status == VoteStatus.Voted }
        // The counts are read from the vote once its status is Voted.
        assertEquals(listOf(0, 1, 1), poll.voteVM.votes.value!!.single().options.map { it.votedCount })
    }

    @Test
    fun aVoteTheHubOpensShowsItsTopicAndMarksThePollTabUnread() {
        val activity = openRoom()
        // what the SignalR hub pushes ("ReceiveAction"), as Gson gives it to the handler
        val payload = LinkedTreeMap<String, Any>().apply { put("voteTopic", "Encore?"); put("voteStatus", "Active") }
        activity.basePlayerViewModel.onReceiveAction(LinkedTreeMap<String, Any>().apply { put("type", "VoteStatus"); put("payload", payload) })
        // The hint row appears after the looper runs, and its topic text comes from voteTopic.
        settle { activity.binding.llHint.childCount > 0 }
        assertEquals("Encore?", activity.binding.llHint.findViewById<android.widget.TextView>(R.id.tvIvsVoteTopic).text.toString())
        val tabs = activity.binding.lyInterAction.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayoutInterAction)
        val poll = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
            .single { it.findViewById<android.widget.TextView>(R.id.tvTabName).text == activity.getString(com.syletro.strings.R.string.poll) }
        // The poll tab is found by its label, and the vote message makes its ivDot visible.
        assertEquals(View.VISIBLE, poll.findViewById<View>(R.id.ivDot).visibility)

        // a pushed announcement while the info tab shows in portrait adds no hint
        activity.binding.llHint.removeAllViews()
        val news = LinkedTreeMap<String, Any>().apply { put("onlineRoomAnnouncementContent", "Break"); put("onlineRoomAnnouncementStatus", "Publish") }
        activity.basePlayerViewModel.onReceiveAction(LinkedTreeMap<String, Any>().apply { put("type", "OnlineRoomAnnouncementStatus"); put("payload", news) })
        // An absence cannot be waited for with a condition, so five idle passes with 20 ms sleeps
        // give the message time to act before the count is checked.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(0, activity.binding.llHint.childCount)
    }

    @Test
    fun aRevokedAnnouncementLeavesTheInfoTabAndAPollTheHubClosesIsReloadedAsFinished() {
        val activity = openRoom()
        // The hub pushes below are sent only after the view model's job is set.
        settle { activity.basePlayerViewModel.job != null }
        val info = activity.tab<InfoFragment>()
        settle { info.binding.announcementText.text.isNotEmpty() }
        // ra1 is revoked through the backend's hub, and the info tab hides its announcement in
        // response.
        backend.hub().revokeAnnouncement("ra1")
        settle { info.binding.announcementText.visibility == View.GONE }
        assertEquals(View.GONE, info.binding.announcementText.visibility)

        activity.binding.lyInterAction.selectTab(activity.getString(com.syletro.strings.R.string.poll))
        val poll = activity.tab<VoteFragment>()
        settle { poll.voteVM.votes.value?.size == 1 }
        // The hub closes vote v1, and the poll tab's list then shows it as Finish.
        backend.hub().setVoteStatus("v1", "Finished")
        settle { poll.voteVM.votes.value?.single()?.status == VoteStatus.Finish }
        assertEquals(VoteStatus.Finish, poll.voteVM.votes.value!!.single().status)
    }
}
