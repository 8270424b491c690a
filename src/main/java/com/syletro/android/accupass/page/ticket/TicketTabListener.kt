/*
 * Clears a tab's badge when it is selected and updates the ticket badge counts that the fragment's
 * view model holds. The selected tab's text is compared with the first three titles, in order. The
 * first title asks the fragment to refresh its ticket badge. The second and third titles each zero
 * one order count, rebuild the total and publish a copied badge through the view model's LiveData.
 */
package com.syletro.android.accupass.page.ticket

import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.Objects

class TicketTabListener(private val tabTitles: ArrayList<String>, private val fragment: OrderPageViewFragment): TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.removeBadge()
        Objects.toString(tab?.text)
        // Branches are checked in order, so a text that matches no title reads all three titles,
        // and tabTitles then needs at least three entries.
        when (tab?.text) {
            tabTitles[0] -> fragment.updateTicketBadge()
            tabTitles[1] -> {
                val oldUserBadge = fragment.userBrowserViewModel.userBadge
                val oldTicketBadge = oldUserBadge?.ticketBadge
                // Nothing is published until the view model has a badge with ticket counts.
                if (oldUserBadge != null && oldTicketBadge != null) {
                    val finishedCount = oldTicketBadge.finishOrder
                    // Pending orders are cleared; the total keeps the finished and cancelled ones
                    val newTicketBadge = oldTicketBadge.copy(total = oldTicketBadge.cancelledOrder + finishedCount, pendingOrder = 0)
                    val newUserBadge = oldUserBadge.copy(ticketBadge = newTicketBadge)
                    // Publishing the copy notifies observers; for example, finishOrder 2,
                    // pendingOrder 1 and cancelledOrder 3 give total 5 and pendingOrder 0.
                    fragment.userBrowserViewModel.badgeLiveData.value = newUserBadge
                }
            }
            // Mirrors the second tab but clears cancelled orders; for example, finishOrder 2,
            // pendingOrder 1 and cancelledOrder 3 give total 3 and cancelledOrder 0.
            tabTitles[2] -> {
                val oldUserBadge = fragment.userBrowserViewModel.userBadge
                val oldTicketBadge = oldUserBadge?.ticketBadge
                if (oldUserBadge != null && oldTicketBadge != null) {
                    val finishedCount = oldTicketBadge.finishOrder
                    // Cancelled orders are cleared; the total keeps the finished and pending ones
                    val newTicketBadge = oldTicketBadge.copy(total = oldTicketBadge.pendingOrder + finishedCount, cancelledOrder = 0)
                    val newUserBadge = oldUserBadge.copy(ticketBadge = newTicketBadge)
                    fragment.userBrowserViewModel.badgeLiveData.value = newUserBadge
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Reselecting a tab does not clear its badge or change any counts again.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
