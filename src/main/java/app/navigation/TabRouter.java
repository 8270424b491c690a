/*
 * Maps a TabNavigation, which is a tab plus an optional action, to a PageTarget and passes it to a
 * callback. Most targets carry only a page name in the first field. On the home tab, actions can
 * instead fill the third field with a channel destination or the fourth with the supplied string.
 * Routing depends on the tab's ordinal and, for tabs 0, 1 and 2, on the action's runtime type.
 */
package app.navigation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class TabRouter {
    public final DestinationHolder holder;
    public final TabStates stateFactory;

    public TabRouter(DestinationHolder holder, TabStates stateFactory) {
        this.holder = holder;
        this.stateFactory = stateFactory;
    }

    /**
     * Chooses the page for a tab and passes it to function1 as a PageTarget. It uses the tab's
     * ordinal, so reordering the tab enum changes the routing. Ordinals 0 to 4 are handled; any
     * other ordinal throws NoWhenBranchMatchedException. Some branches skip the callback entirely.
     */
    public static void navigate(boolean ticketCompleted, TabNavigation tabNavigation, String str, Function1 function1) {
        int tabIndex = tabNavigation.tab.ordinal();
        TabAction action = tabNavigation.action;
        if (tabIndex == 1) {
            // Tab 1: the completed flag wins over any action. A TicketStatus of 0 gives complete,
            // 1 gives continue and 2 gives cancel. Any other status, such as 3, invokes nothing. A
            // non-TicketStatus or null action gives complete.
            if (ticketCompleted) {
                function1.invoke(new PageTarget("PAGE_TICKET_COMPLETE", null, null, null));
            } else if (action instanceof TicketStatus) {
                int intValue = ((TicketStatus) action).status.intValue();
                if (intValue == 0) {
                    function1.invoke(new PageTarget("PAGE_TICKET_COMPLETE", null, null, null));
                } else if (intValue != 1) {
                    if (intValue == 2) {
                        function1.invoke(new PageTarget("PAGE_TICKET_CANCEL", null, null, null));
                    }
                } else {
                    function1.invoke(new PageTarget("PAGE_TICKET_CONTINUE", null, null, null));
                }
            } else {
                function1.invoke(new PageTarget("PAGE_TICKET_COMPLETE", null, null, null));
            }
        } else if (tabIndex == 2) {
            // Tab 2: a ProfileUserState action opens the user profile; anything else, null
            // included, opens the plain profile.
            if (action instanceof ProfileUserState) {
                function1.invoke(new PageTarget("PAGE_PROFILE_USER", null, null, null));
            } else {
                function1.invoke(new PageTarget("PAGE_PROFILE", null, null, null));
            }
        } else if (tabIndex != 3) {
            if (tabIndex != 4) {
                if (tabIndex != 0) {
                    throw new NoWhenBranchMatchedException();
                }
                // Home: a ChannelState puts its destination in the third field. A KingKonState
                // puts str in the fourth field, but only when str is non-null; otherwise the
                // callback is skipped. A NotificationState opens notifications. Any other action,
                // null included, yields an all-null target.
                if (action instanceof ChannelState) {
                    function1.invoke(new PageTarget(null, null, ((ChannelState) action).destination, null));
                } else if (action instanceof KingKonState) {
                    if (str != null) {
                        function1.invoke(new PageTarget(null, null, null, str));
                    }
                } else if (action instanceof NotificationState) {
                    function1.invoke(new PageTarget("PAGE_NOTIFICATION", null, null, null));
                } else {
                    function1.invoke(new PageTarget(null, null, null, null));
                }
            } else {
                function1.invoke(new PageTarget("PAGE_SEARCH", null, null, null));
            }
        } else {
            function1.invoke(new PageTarget("PAGE_LIKE", null, null, null));
        }
    }
}
