/*
 * Shows a paged, pull-to-refresh list of notices driven by NotificationVM, plus a banner that
 * leads to the app's system notification settings when notifications are off. initViews registers
 * the LiveData observers first and only then checks the session, so without a web token the
 * observers exist but no adapter is set and nothing is loaded. With a token it installs the
 * adapter, a paging scroll listener and the refresh listener, then starts the first load. The
 * banner check runs on every onResume, so it updates after the user comes back from the settings
 * screen.
 */
package com.syletro.notification

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syletro.common.PagingScrollListener
import com.syletro.common.base.NewBaseFragment
import com.syletro.notification.databinding.FragmentNotificationBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session2.SessionHeaders
import util.isNetworkAvailable
import util.setDebouncedClickListener
import util.setVisible

class NotificationFragment :
    NewBaseFragment<FragmentNotificationBinding>() {
    val viewModel: NotificationVM by viewModel()

    private val settings: SessionHeaders by inject()

    override fun getScreenName(): String = "NotificationFragment"

    override fun getEventName(): String = "Notification"

    override fun initViews(binding: FragmentNotificationBinding) {
        with(viewModel) {
            // The VM posts the same mutable list instance every time, so a fresh copy is handed to
            // the adapter to give it a distinct list on each update.
            observeLiveData(noticesLiveData) {
                (binding.rvNotification.adapter as? NotificationAdapter)?.submitList(it.toList())
            }
            observeLiveData(refreshingLiveData) {
                binding.swipeRefreshLayout.isRefreshing = it
            }
            observeLiveData(loadingMoreLiveData) { }
            // Each page's AD ids arrive here and are marked read 2000 ms later; the coroutine runs
            // in the fragment's lifecycleScope, so it is cancelled if that lifecycle is destroyed
            // before the delay ends.
            observeLiveData(adNoticesLiveData) { ids ->
                // AD notices are marked read after a short delay
                lifecycleScope.launch {
                    delay(2000L)
                    viewModel.markKeywordsRead(ids)
                }
            }
        }
        // Without a web token the screen keeps its default state and no request is made.
        if (settings.hasWebToken().not()) {
            return
        }

        binding.switcher.displayedChild = 0
        val recyclerView = this@NotificationFragment.binding.rvNotification
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = NotificationAdapter(androidx.lifecycle.viewmodel.compose.ComposeLambda(this, 5))
        // The listener casts the layout manager to LinearLayoutManager, so the RecyclerView must
        // already have one when this runs.
        recyclerView.addOnScrollListener(
            InitRvScrollListener(
                this@NotificationFragment,
                recyclerView.layoutManager
            )
        )

        // A pull reloads from the first page; the spinner is turned off through
        // refreshingLiveData, including when the VM drops the request because a load is running.
        binding.swipeRefreshLayout.setOnRefreshListener {
            this@NotificationFragment.viewModel.loadNotices(true)
        }
        viewModel.loadNotices(true)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationBinding =
        FragmentNotificationBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        binding.checkNotificationHint()
    }

    /**
     * Without notification permission the banner is shown and wired; with permission it is hidden
     * and its listeners are cleared, so an earlier state does not linger.
     */
    private fun FragmentNotificationBinding.checkNotificationHint() {
        if (NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled().not()) {
            llNotificationHint.setVisible(true)
            llNotificationHint.setDebouncedClickListener {
                startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                )
            }
            // Closing only hides the banner until the next onResume runs the check again.
            ivClose.setDebouncedClickListener {
                llNotificationHint.isVisible = false
            }
        } else {
            llNotificationHint.isVisible = false
            llNotificationHint.setOnClickListener(null)
            ivClose.setOnClickListener(null)
        }
    }

    private class InitRvScrollListener(
        private val fragment: NotificationFragment,
        layoutManager: RecyclerView.LayoutManager?
    ) :
        PagingScrollListener(layoutManager as LinearLayoutManager) {
        override fun onLoadMore() {
            with(fragment.viewModel) {
                // lastNoticeId is empty when no non-AD notice is loaded yet; requiring it stops
                // load-more from sending an empty cursor, which would fetch the first page again.
                if (hasMore && lastNoticeId.isNotEmpty() && fragment.requireContext()
                        .isNetworkAvailable()
                ) {
                    fragment.viewModel.loadNotices(false)
                }
            }
        }
    }
}
