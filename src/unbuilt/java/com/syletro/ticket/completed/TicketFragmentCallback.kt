/*
 * Works as a single function object that the ticket fragment hands to observers and click
 * listeners, and the constructor's type code picks the branch run on each call. Boolean values
 * show or hide the shimmer or the progress bar. A list value switches the view between the ticket
 * list and an empty state. Any other code changes the host activity's bottom navigation tab.
 */
package com.syletro.ticket.completed

import android.view.View
import com.syletro.android.accupass.userbrowser.UserBrowserActivity
import com.syletro.common.R
import com.syletro.strings.R.string
import com.syletro.ticket.R.drawable
import event.EventMapListCallbacks
import app.ui.util.ViewHelper

// type selects the observer: 0 shimmer, 1 progress bar, 2 ticket list, else empty-list button click
 class TicketFragmentCallback(
    private val fragment: TicketFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The cast throws if the observed value is null or not a Boolean.
                val it = p1 as Boolean
                if (it) {
                    ViewHelper.setVisibleOrInvisible(fragment.binding.shimmer, true)
                    fragment.binding.shimmer.startShimmer()
                } else {
                    // GONE takes the shimmer out of the layout, and stopShimmer then halts its
                    // animation.
                    fragment.binding.shimmer.visibility = View.GONE
                    fragment.binding.shimmer.stopShimmer()
                }
            }

            1 -> {
                val it = p1 as Boolean
                if (it) {
                    ViewHelper.setVisibleOrInvisible(fragment.binding.progressBar, true)
                } else {
                    fragment.binding.progressBar.visibility = View.GONE
                }
            }

            2 -> {
                val it = p1 as List<Any>
                if (it.isEmpty()) {
                    // Child 1 shows the empty-state layout that the next lines fill in, and child
                    // 0 shows the ticket list.
                    fragment.binding.viewSwitcher.displayedChild = 1
                    fragment.emptyListBinding.emptyImage.setImageResource(drawable.ic_no_any_register_evnet)
                    fragment.emptyListBinding.emptyText.setText(string.order_no_any_event)
                    fragment.emptyListBinding.gotoEventPageText.let {
                        ViewHelper.setVisibleOrInvisible(it, true)
                        // The click listener is a new callback with type 3, which runs the else
                        // branch below.
                        ViewHelper.setDebouncedClickListener(it, TicketFragmentCallback(fragment, 3))
                    }
                } else {
                    fragment.binding.viewSwitcher.displayedChild = 0
                    with(fragment.binding.recyclerView.adapter as TicketAdapter) {
                        // lastIndex is set before the items are replaced, so the full refresh
                        // below uses both new values.
                        lastIndex = fragment.getViewModel().paidItemCount
                        this.items = it.toMutableList()
                        notifyDataSetChanged()
                    }
                }
            }

            else -> {
                // Selecting the recommend item changes the bottom navigation tab, and nothing
                // happens when the activity does not implement EventMapListCallbacks.
                if (fragment.activity is EventMapListCallbacks) {
                    (fragment.activity as UserBrowserActivity).binding.bottomNav.selectedItemId =
                        R.id.navigation_recommend
                }
            }
        }
    }
}
