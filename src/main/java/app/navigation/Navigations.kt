package app.navigation

import com.syletro.android.accupass.main.model.PushActionType
import com.syletro.android.accupass.main.model.Tabs

/** A home-screen tab, with what to open in it. */
data class TabNavigation(@JvmField val tab: Tabs, @JvmField val action: TabAction?)

/** Open a home channel. */
data class ChannelState(@JvmField val destination: String) : TabAction()

/** Open the user's own profile on the member tab. */
class ProfileUserState : TabAction()

/** Open the ticket tab on a page: 0 completed, 1 pending, 2 cancelled. */
data class TicketStatus(@JvmField val status: Int?) : TabAction()

/** Open an event page: the event id is the link's last path segment, or eventId. */
data class EventNavigation(val useLastSegment: Boolean, val eventId: String?)

/** Open an organizer page: the id is the link's last path segment, or organizerId. */
data class OrganizerNavigation(val useLastSegment: Boolean, val organizerId: String?)

/** Open a page of the web site in the app (isOrderPage for the new order flow). */
data class WebNavigation(val url: String, val isOrderPage: Boolean)

/** Open a link outside the app. */
data class ExternalLinkNavigation(val url: String)

/** Open the purchase flow of an order. */
data class BuyTicketNavigation(val orderId: String)

/**
 * What the home shell opens: notify names a page (PAGE_TICKET_COMPLETE, PAGE_NOTIFICATION ...),
 * channelKey a home channel and kingKongType a ranking; all null opens the home tab.
 */
data class PageTarget(
    val notify: String? = null,
    val notifyValue: String? = null,
    val channelKey: String? = null,
    val kingKongType: String? = null
)

/** The case numbers of the push-action routing, by PushActionType ordinal (0: no case). */
object PushActionWhenMappings {
    @JvmField
    val `$EnumSwitchMapping$0`: IntArray = IntArray(PushActionType.values().size).also {
        val cases = listOf(
            PushActionType.None, PushActionType.Event, PushActionType.TicketSaleStart, PushActionType.TicketAddCount,
            PushActionType.NewEventPublish, PushActionType.RecommendEvent, PushActionType.SponsoredEvent,
            PushActionType.Organizer, PushActionType.Url, PushActionType.Ticket, PushActionType.Home,
            PushActionType.Review, PushActionType.ReviewSuccess, PushActionType.ReviewFail, PushActionType.OrderOnExpired,
            PushActionType.TicketCompleted, PushActionType.EventStartTomorrow, PushActionType.Local,
            PushActionType.TicketProceed, PushActionType.TicketCancel, PushActionType.Trend, PushActionType.Personal
        )
        cases.forEachIndexed { i, type -> it[type.ordinal] = i + 1 }
    }
}
