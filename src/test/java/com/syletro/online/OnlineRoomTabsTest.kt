/*
 * Runs the online room's ask and vote view models against a local backend under Robolectric,
 * checking both what the view models expose and what the backend store ends up holding. Each test
 * takes a view model from Koin and sets its event and ticket fields. It then starts a load or
 * submit and pumps the main looper through settle until the LiveData reaches the awaited state.
 * The backend is started for each test instance and stopped in stop, so store changes made in one
 * test do not reach the next.
 */
package com.syletro.online

import android.os.Looper
import com.syletro.core.model.QuestionAggregatorViewMode
import com.syletro.core.model.Resource
import com.syletro.online.ask.AskVM
import com.syletro.online.vote.VoteItem
import com.syletro.online.vote.VoteStatus
import com.syletro.online.vote.VoteVM
import com.syletro.online.vote.loadVoteList
import com.syletro.online.vote.submitVote
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Backend
import standin.Store

/** The rules the online room's ask and vote tabs rest on: who may ask, and one ballot per ticket (view models as Koin gives them). */
@RunWith(RobolectricTestRunner::class)
class OnlineRoomTabsTest {
    /**
     * Port 0 lets the backend pick a free port, and its base URL is published under
     * app.api.baseUrl before any view model is requested.
     */
    private val backend = Backend.start(0).also { System.setProperty("app.api.baseUrl", it.baseUrl()) }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("app.api.baseUrl")
    }

    /**
     * Polls up to 300 times with 20 ms sleeps, so about six seconds at most, idling the main
     * looper each round; on timeout it returns silently and leaves the assertion after it to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun ask(ticket: String) = GlobalContext.get().get<AskVM>().apply { filterId = "e1005"; filterTag = ticket }

    @Test
    fun aTicketThatDoesNotAdmitToTheEventGetsNoQuestionsAndCannotAsk() {
        val vm = ask("ot-9999")
        vm.loadAsks(true)
        settle { vm.askListLiveData.value != null }
        assertTrue(vm.askListLiveData.value is Resource.Error<*>)

        vm.searchKeywordLiveData.value = "Hello?"
        vm.sendQuestion()
        settle { vm.loadingState.value is Resource.Error<*> }
        assertTrue(vm.loadingState.value is Resource.Error<*>)
        // Checks the store itself, so the refusal is proven on the backend and not only in the
        // view model's state.
        assertFalse(backend.store().questions.any { it.content == "Hello?" })
    }

    @Test
    fun aSecondBallotIsRefusedAndTheVoteIsPutBackAsSent() {
        val vm = GlobalContext.get().get<VoteVM>().apply { eventId = "e1005"; eventNo = "ot-1021" }
        runBlocking { loadVoteList(vm) }
        settle { vm.votes.value != null }
        // single() makes the test fail unless the event has exactly one vote.
        val vote = vm.votes.value!!.single()
        runBlocking { submitVote(vm, vote.copy(voted = listOf(vote.options[2]))) }
        settle { vm.votes.value?.single()?.status == VoteStatus.Voted }

        // a second ballot of the same ticket is refused: the vote is put back as sent, not loading
        val again: VoteItem = vm.votes.value!!.single().copy(voted = listOf(vote.options[0]))
        runBlocking { submitVote(vm, again) }
        // Waits until the shown item equals the second ballot as sent, so the refused vote has
        // been restored rather than left loading.
        settle { vm.votes.value?.single() == again }
        assertEquals(again, vm.votes.value!!.single())
        assertFalse(again.isLoading)
        // Ballots are keyed by ticket, and the stored choice stays index 2 from the first submit.
        assertEquals(listOf(2), backend.store().votes.single().ballots["ot-1021"])
    }

    /**
     * Yields an empty list while loading or on error, so waiting on a non-empty result waits for a
     * successful page.
     */
    @Suppress("UNCHECKED_CAST")
    private fun AskVM.shown() = ((askListLiveData.value as? Resource.Success<*>)?.data as? List<QuestionAggregatorViewMode>).orEmpty().map { it.idNumber }

    @Test
    fun aHiddenQuestionShowsOnlyToItsAsker() {
        backend.store().questions.forEach { it.hidden = true }
        val vm = ask("ot-1021")
        vm.loadAsks(true)
        settle { vm.askListLiveData.value != null }
        // q1 was asked with this ticket, q2 with another one
        assertEquals(listOf("q1"), vm.shown())
    }

    @Test
    fun theTimeSortShowsTheNewestTwentyThenPagesOnAfterTheLastOne() {
        val store = backend.store()
        // Adds t0 to t24 with rising minute stamps, so t24 is the newest.
        repeat(25) { i ->
            store.questions.add(Store.Question().apply {
                id = "t$i"; eventId = "e1005"; ticketId = "ot-1021"; content = "question $i"
                createDateTime = "2030-06-11T10:%02d:00+08:00".format(i)
            })
        }
        val vm = ask("ot-1021")
        vm.sortType = AskVM.SortType.BY_TIME
        // No loadAsks call is made here; the first page is awaited after only sortType is set.
        settle { vm.shown().isNotEmpty() }
        assertEquals((24 downTo 5).map { "t$it" }, vm.shown())
        // The cursor is the id of the last question on the page, which is where the next page
        // starts.
        assertEquals("t5", vm.cursor)

        vm.loadAsks(false)
        settle { vm.shown().size > 20 }
        // The second page appends the five oldest added questions and then the seeded q2 and q1,
        // so the seeded questions sort as older.
        assertEquals((24 downTo 0).map { "t$it" } + listOf("q2", "q1"), vm.shown())
    }
}
