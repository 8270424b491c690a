/*
 * Shows the user's orders as three swipeable tab pages (completed, continuing, cancelled), each
 * with a red count badge, and keeps a shared ticket badge in step. initViews does all the setup in
 * order: it gets the shared view model and observes it, sends a user with no web token to login
 * and stops, and otherwise builds the pager, links the tabs, selects the starting tab, sets the
 * badges and then calls updateTicketBadge. onDestroyView resets the shared loading state.
 */
package com.syletro.android.accupass.page.ticket

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.syletro.android.accupass.databinding.FragmentOrderPageViewBinding
import com.syletro.android.accupass.userbrowser.UserBrowserVM
import com.syletro.common.base.NoRecordBaseFragment
import com.syletro.login.LoginActivity
import com.syletro.strings.R
import com.syletro.ticket.cancel.OrderCancelFragment
import com.syletro.ticket.completed.TicketFragment
import com.syletro.ticket.ordercontinue.OrderContinueFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import app.session2.SessionHeaders

class OrderPageViewFragment : NoRecordBaseFragment<FragmentOrderPageViewBinding>() {
    override fun getScreenName(): String {
        return "OrderPageViewFragment"
    }

    override fun getEventName(): String {
        return "OrderPageViewFragment"
    }

    lateinit var userBrowserViewModel: UserBrowserVM

    private val loginHelper: SessionHeaders by inject()

    override fun initViews(binding: FragmentOrderPageViewBinding) {
        userBrowserViewModel = getSharedViewModel()
        recordEnabled = false
        userBrowserViewModel.loadingState.observe(viewLifecycleOwner) { TicketTabBadgeUpdater(this, 0).invoke(it) }
        observeLiveData(userBrowserViewModel.badgeLiveData) { TicketTabBadgeUpdater(this, 1).invoke(it) }
        // Both observers above are already registered, but returning here skips the pager setup,
        // so the tabs stay empty behind the login screen.
        if (loginHelper.lacksWebToken()) {
            activity?.also {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
            return
        }
        // requireArguments throws if the fragment has no arguments, and a missing count key reads
        // as 0, which removes that tab's badge.
        val finish = requireArguments().getInt("FinishCount")
        val pending = requireArguments().getInt("PendingCount")
        val cancelled = requireArguments().getInt("CancelCount")
        val tabTitle = arrayListOf(
            getString(R.string.order_register_done),
            getString(R.string.order_register_continue),
            getString(R.string.order_register_cancel),
        )

        // The child fragment manager makes the three pages belong to this fragment.
        val pagerStateAdapter = PagerStateAdapter(childFragmentManager)
        tabTitle.forEach { title ->
            pagerStateAdapter.titles.add(title)
        }
        binding.apply {
            vpOrderType.adapter = pagerStateAdapter
            // With only three pages, a limit of 3 keeps every page alive instead of destroying the
            // ones the user swipes away from.
            vpOrderType.offscreenPageLimit = 3
            tabOrderType.setupWithViewPager(vpOrderType)
        }

        // The page the home shell names (0 done, 1 continue, 2 cancelled); three titles were added above.
        binding.tabOrderType.getTabAt(requireArguments().getInt("INDEX"))!!.select()
        // Show each tab's order count as a badge, or none when it is zero
        (0..binding.tabOrderType.tabCount).forEach { position ->
            binding.tabOrderType.getTabAt(position)?.also { tab ->

                val count = when (position) {
                    // For example, pending = 4 puts a red 4 on tab 1, and finish = 0 removes the
                    // badge from tab 0; any position with no tab is skipped by the safe call.
                    1 -> pending
                    2 -> cancelled
                    else -> finish
                }
                if (count == 0) {
                    tab.removeBadge()
                } else {
                    tab.orCreateBadge.apply {
                        number = count
                        backgroundColor = Color.RED
                    }
                }
            }
        }
        // Titles are passed so the listener works with the same three strings the adapter shows.
        binding.tabOrderType.addOnTabSelectedListener(TicketTabListener(tabTitle, this))

        updateTicketBadge()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderPageViewBinding {
        return FragmentOrderPageViewBinding.inflate(inflater, container, false)
    }

    /**
     * The page count comes from titles, so titles must be filled before the adapter is attached.
     * More than three titles would reach the throwing branch of getItem.
     */
    inner class PagerStateAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = titles.size

        val titles = ArrayList<String>()

        /**
         * Each call creates a new page fragment, and the state adapter saves and restores its
         * state.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TicketFragment()
                1 -> OrderContinueFragment()
                2 -> OrderCancelFragment()
                else -> throw (Exception("fragment not found"))
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

    }

    /**
     * This does nothing unless both userBadge and its ticketBadge are non-null. Otherwise it
     * publishes a copy whose first argument is pendingOrder + cancelledOrder and whose second is
     * 0, for example 2 + 1 gives (3, 0). Setting value directly requires the main thread.
     */
    fun updateTicketBadge() {
        userBrowserViewModel.userBadge?.also { badge ->
            badge.ticketBadge?.also { ticketBadge ->
                userBrowserViewModel.badgeLiveData.value = badge.copy(
                    ticketBadge = ticketBadge.copy(
                        ticketBadge.pendingOrder + ticketBadge.cancelledOrder,
                        0
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the shared loading state so the next view does not start from a stale value.
        userBrowserViewModel.loadingState.value = 0
    }
}
