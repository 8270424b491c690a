/*
 * Shows the completed tickets held by CompletedTicketVM in a paged RecyclerView. initViews builds
 * the shimmer placeholders, wires swipe-to-refresh and the paging scroll listener, observes the
 * view model's LiveData and then starts the first load. loadTickets and loadMoreData pick an
 * offline, online or no-network coroutine. All paging state (isLoading, loadJob, hasMore,
 * lastOrderId, offset, orders) lives in the view model, so it outlives the view. A swipe or a
 * RENEW_TICKET_LIST local broadcast cancels the running job and calls resetAndReload.
 */
package com.syletro.ticket.completed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewSwitcher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.syletro.common.PagingScrollListener
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.EmptyListBinding
import com.syletro.ticket.R
import com.syletro.ticket.databinding.FragmentTicketCompletedBinding
import com.syletro.ticket.offline.OfflineTicketActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.ContextUtils
import app.ui.util.ViewHelper
import com.syletro.common.R as CommonR

class TicketFragment : NewBaseFragment<FragmentTicketCompletedBinding>() {
    /**
     * Set from the host activity type and passed to the adapter; when true, both loadTickets and
     * loadMoreData launch OfflineTicketLoadCoroutine.
     */
    private var isOffline: Boolean = false
    val viewModel: CompletedTicketVM by viewModel()
    /**
     * Bound to the included empty-list layout, which is visible only while the posted order list
     * is empty.
     */
    private var emptyListBinding: EmptyListBinding? = null
    /**
     * Screen width in pixels, used for the placeholder notch radius and passed to the adapter.
     */
    private var screenWidth: Int = 0
    override fun initViews(viewBinding: FragmentTicketCompletedBinding) {
        emptyListBinding = EmptyListBinding.bind(binding.root.findViewById(R.id.lyEmpty))
        screenWidth = resources.displayMetrics.widthPixels
        isOffline = activity is OfflineTicketActivity
        viewBinding.progressBar.isIndeterminate = true
        viewBinding.progressBar.progress = 25
        // Placeholder items shown while the first page is loading
        for (i in 0 until 4) {
            val curView = ViewHelper.inflateView(viewBinding.simmerLoadingView, R.layout.view_event_compleled_shimmer)
            viewBinding.simmerLoadingView.addView(curView)
            val root = curView.findViewById<ConstraintLayout>(R.id.rootView)
            // The notch radius scales with screen width; for example, 1080 px gives 300.24.
            val radius = (screenWidth * 0.278).toFloat()
            root.background =
                MaterialShapeDrawable(
                    ShapeAppearanceModel.Builder()
                        .setAllCorners(CornerFamily.ROUNDED, ContextUtils.dpToPx(root.context, 8).toFloat())
                        .setTopEdge(NotchEdgeTreatment(root.context, radius, true))
                        .setBottomEdge(NotchEdgeTreatment(root.context, radius, false))
                        .build()
                ).also {
                    it.setTint(ContextCompat.getColor(root.context, CommonR.color.white))
                    it.elevation = 4f
                }
        }
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            // Cancels an in-flight online page load so it does not keep appending to orders after
            // resetAndReload clears them.
            viewModel.loadJob?.cancel()
            resetAndReload()
        }

        viewBinding.rv.run {
            setHasFixedSize(true)
            // The adapter gets availableCount as it stands now; later changes reach it through
            // lastIndex in the orders observer.
            adapter = TicketAdapter(viewModel.availableCount, screenWidth, isOffline)
            addOnScrollListener(
                object : PagingScrollListener(layoutManager as LinearLayoutManager) {
                    // Called by PagingScrollListener as the list scrolls; loadMoreData drops calls
                    // while a load runs or when no more pages remain.
                    override fun onLoadMore() {
                        loadMoreData()
                    }
                }
            )
        }

        observeLiveData(viewModel.initialLoadingLiveData) {
            // True shows the switcher's second child and false shows its first, so a redelivered
            // value leaves the same child shown.
            binding.switcher.displayedChild = if (it) 1 else 0
        }
        // During a swipe refresh only the end of loading matters, because it stops the refresh
        // spinner and leaves the progress bar untouched; otherwise the progress bar is visible
        // exactly while loading is true.
        observeLiveData(viewModel.loadingLiveData) {
            if (binding.swipeRefreshLayout.isRefreshing) {
                if (!it) binding.swipeRefreshLayout.isRefreshing = false
            } else {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        observeLiveData(viewModel.ordersLiveData) {
            (binding.rv.adapter as TicketAdapter).apply {
                // lastIndex is refreshed before the items are swapped and notifyDataSetChanged
                // rebinds every row.
                lastIndex = viewModel.availableCount
                items = it
                notifyDataSetChanged()
            }
            emptyListBinding?.root?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.errorLiveData) {}
        // isFirst true makes the online load report through initialLoadingLiveData, which drives
        // the switcher instead of the progress bar.
        loadTickets(isFirst = true)

        // Lets other screens request a full reload through a local broadcast; if activity is null,
        // nothing is registered.
        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                refreshReceiver,
                IntentFilter("RENEW_TICKET_LIST")
            )
        }
    }

    /**
     * Only the online job is stored in loadJob, so it is the only load a refresh can cancel. The
     * offline path sets isLoading before launching, while the online path leaves that to
     * TicketPageLoadCoroutine.
     */
    fun loadTickets(isFirst: Boolean) {
        when {
            isOffline -> if (!viewModel.isLoading) {
                viewModel.isLoading = true
                viewModel.viewModelScope.launch { OfflineTicketLoadCoroutine(viewModel) }
            }

            ContextUtils.isNetworkAvailable(requireActivity()) -> if (!viewModel.isLoading) {
                viewModel.loadJob = viewModel.viewModelScope.launch { TicketPageLoadCoroutine(isFirst, viewModel) }
            }

            else -> viewModel.viewModelScope.launch { NoNetworkLoadCoroutine(viewModel) }
        }
    }

    /**
     * Rewinds the view model's paging state and the adapter's lastIndex, then loads with isFirst
     * false so progress shows through loadingLiveData rather than the switcher.
     */
    fun resetAndReload() {
        (binding.rv.adapter as TicketAdapter).lastIndex = 0
        viewModel.lastOrderId = ""
        viewModel.hasMore = false
        viewModel.orders.clear()
        viewModel.availableCount = 0
        viewModel.offset = 0
        loadTickets(false)
    }

    private fun loadMoreData() {
        // Right after resetAndReload, hasMore is false, so scrolling cannot page again until a
        // load sets it from the response.
        if (viewModel.isLoading || !viewModel.hasMore) return
        if (isOffline) {
            if (!viewModel.isLoading) {
                viewModel.isLoading = true
                viewModel.viewModelScope.launch { OfflineTicketLoadCoroutine(viewModel) }
            }
            return
        }
        // With no network, a scroll-triggered load is skipped rather than launching the no-network
        // coroutine that loadTickets uses.
        if (ContextUtils.isNetworkAvailable(requireContext())) {
            if (!viewModel.isLoading) {
                viewModel.loadJob = viewModel.viewModelScope.launch { TicketPageLoadCoroutine(false, viewModel) }
            }
        }
    }

    /**
     * Receives RENEW_TICKET_LIST and performs the same cancel-and-reset as a swipe refresh.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loadJob?.cancel()
            resetAndReload()
        }
    }
    override fun getEventName(): String = "TicketCompleted"

    override fun getScreenName(): String = "TicketFragment"

    /**
     * The adapter is detached before super tears down the view, and the receiver registered in
     * initViews is removed afterwards.
     */
    override fun onDestroyView() {
        binding.rv.adapter = null
        super.onDestroyView()
        activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver) }
    }

    /**
     * Looks up each required child in a fixed order and returns the binding only when every one is
     * found.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTicketCompletedBinding {
        val view = inflater.inflate(R.layout.fragment_ticket_completed, container, false)
        // id always holds the ID being looked up, so when a lookup fails, the exception names that
        // view; for example, a missing rv puts rv's resource name in the message.
        var id = R.id.lyEmpty
        val lyEmpty = ViewBindings.findChildViewById<View>(view, id)
        if (lyEmpty != null) {
            EmptyListBinding.bind(lyEmpty)
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
            if (progressBar != null) {
                id = R.id.rv
                val rv = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (rv != null) {
                    id = R.id.shimmer
                    val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id)
                    if (shimmer != null) {
                        id = R.id.simmerLoadingView
                        val simmerLoadingView = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                        if (simmerLoadingView != null) {
                            id = R.id.swipeRefreshLayout
                            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                            if (swipeRefreshLayout != null) {
                                id = R.id.switcher
                                val switcher = ViewBindings.findChildViewById<ViewSwitcher>(view, id)
                                if (switcher != null) {
                                    return FragmentTicketCompletedBinding(
                                        view as ConstraintLayout, progressBar, rv,
                                        shimmer, simmerLoadingView, swipeRefreshLayout, switcher
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
