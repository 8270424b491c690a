/*
 * Checks which PageTarget TabRouter.navigate reports for each tab, optional action, completed flag
 * and value, by capturing the target its callback receives.
 */
package app.navigation

import com.syletro.android.accupass.main.model.Tabs
import com.syletro.kingkong.model.KingKonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TabRouterTest {

    /**
     * Returns null if navigate never calls the callback, which is how a case that opens no page is
     * seen.
     */
    private fun route(tab: Tabs, action: TabAction?, completed: Boolean = false, value: String? = null): PageTarget? {
        var target: PageTarget? = null
        TabRouter.navigate(completed, TabNavigation(tab, action), value) { target = it as PageTarget; Unit }
        return target
    }

    @Test
    fun eachTabAndActionOpensItsPage() {
        assertEquals(PageTarget(), route(Tabs.Home, null))
        assertEquals(PageTarget(channelKey = "music"), route(Tabs.Home, ChannelState("music")))
        // A KingKon state opens a page only when value is given as well; at 636 the same state
        // without it yields null.
        assertEquals(PageTarget(kingKongType = "free"), route(Tabs.Home, KingKonState(KingKonType.Free), value = "free"))
        assertEquals(PageTarget("PAGE_NOTIFICATION"), route(Tabs.Home, NotificationState.instance))
        assertEquals(PageTarget("PAGE_LIKE"), route(Tabs.Like, null))
        assertEquals(PageTarget("PAGE_SEARCH"), route(Tabs.Search, null))
        assertEquals(PageTarget("PAGE_PROFILE"), route(Tabs.Mine, null))
        assertEquals(PageTarget("PAGE_PROFILE_USER"), route(Tabs.Mine, ProfileUserState()))
    }

    @Test
    fun ticketTabFollowsTheStatusUnlessTheTicketIsCompleted() {
        // For the ticket tab, status 1 opens the continue page, 2 the cancel page and 0 the
        // complete page.
        assertEquals(PageTarget("PAGE_TICKET_CONTINUE"), route(Tabs.Ticket, TicketStatus(1)))
        assertEquals(PageTarget("PAGE_TICKET_CANCEL"), route(Tabs.Ticket, TicketStatus(2)))
        assertEquals(PageTarget("PAGE_TICKET_COMPLETE"), route(Tabs.Ticket, TicketStatus(0)))
        // completed = true overrides the status, so status 2 opens the complete page.
        assertEquals(PageTarget("PAGE_TICKET_COMPLETE"), route(Tabs.Ticket, TicketStatus(2), completed = true))
        // A ticket tab with no action also opens the complete page.
        assertEquals(PageTarget("PAGE_TICKET_COMPLETE"), route(Tabs.Ticket, null))
        // an unknown status and a ranking without its key open nothing
        assertNull(route(Tabs.Ticket, TicketStatus(7)))
        assertNull(route(Tabs.Home, KingKonState(KingKonType.Free)))
    }
}
