/*
 * Shows the user's cancelled, expired, review-failed and refund orders from OrderCanceledVM in a
 * RecyclerView through OrderCancelAdapter. The first onResume loads with refreshOrders(true), and
 * a paging scroll listener asks for more. Pull-to-refresh and the "RENEW_TICKET_LIST" local
 * broadcast both go through reloadList, which resets the view model's paging state. LiveData
 * observers drive the shimmer, the switcher (child 0 for the list, 1 for the empty state) and the
 * login redirect. Tapping an item opens a dialog or an activity, chosen by the item's kind.
 */
package com.syletro.ticket.cancel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.syletro.common.PagingScrollListener
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.EmptyListBinding
import com.syletro.core.model.CancelOrderItem
import com.syletro.ticket.R
import com.syletro.event.EventActivity
import com.syletro.login.LoginActivity
import com.syletro.ticket.refund.RefundWebActivity
import page.params.EventPageParams
import com.syletro.ticket.databinding.FragmentTicketBinding
import app.ui.util.ContextUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderCancelFragment : NewBaseFragment<FragmentTicketBinding>() {


    override fun getScreenName(): String {
        return "OrderCancelFragment"
    }


    override fun getEventName(): String {
        return "TicketCancel"
    }


    val viewModel: OrderCanceledVM by viewModel()
    lateinit var emptyBinding: EmptyListBinding
    /**
     * Makes the first onResume load once per fragment instance; later resumes do not fetch again.
     */
    var loaded = false
    /**
     * Screen width in pixels divided by 380; a 1080 px wide screen gives about 2.842.
     */
    var itemScale = 0.0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTicketBinding = FragmentTicketBinding.inflate(inflater, container, false)


    override fun initViews(binding: FragmentTicketBinding) { with(binding) {
        // The empty-state views are looked up inside the same root, so showEmptyState can reach
        // them.
        emptyBinding = EmptyListBinding.bind(root)

        progressBar.isIndeterminate = true
        progressBar.progress = 25

        val displayMetrics = resources.displayMetrics
        itemScale = displayMetrics.widthPixels / 380.0

        swipeRefreshLayout.setOnRefreshListener { reloadList() }

        rv.apply {
            // Without an item animator, the whole-list notifyDataSetChanged updates show no change
            // animations.
            itemAnimator = null
            setHasFixedSize(true)
            // The adapter starts empty; ordersLiveData fills it later.
            adapter = OrderCancelAdapter(emptyList(), itemScale) { item ->
                    when(item){
                        is CancelOrderItem.AuditUnpassOrderData->{
                            // Review-failed and cancelled orders open a dialog that carries the
                            // item's cancelReason under that dialog's key.
                            parentFragmentManager.showNow(
                                ReviewFailedDialog.newInstance(),
                                ReviewFailedDialog.TAG,
                                bundleOf(ReviewFailedDialog.REVIEW_FAILED to item.cancelReason)
                            )
                        }
                        is CancelOrderItem.CancelledOrderData->{
                            parentFragmentManager.showNow(
                                CancelOrderDialog.newInstance(),
                                CancelOrderDialog.TAG,
                                bundleOf(CancelOrderDialog.CANCEL_MESSAGE to item.cancelReason)
                            )
                        }
                        is CancelOrderItem.TimeOutOrderData->{
                            // Registering again starts from the event page.
                            startActivity(Intent(requireContext(), EventActivity::class.java)
                                .putExtra("PARAMS", EventPageParams(58, item.eventData.id, null, "TicketCancel", null, null, null)))
                        }
                        is CancelOrderItem.RefundOrderData->{
                            // The refund's status page of the order.
                            startActivity(Intent(requireContext(), RefundWebActivity::class.java)
                                .putExtra("url", "https://www.tickets.example/ticket/refund/%s/%s?isWebview=true".format(item.orderID, item.refundOrderID))
                                .putExtra("ORDER_ID", item.orderID))
                        }
                        else -> Unit
                    }
            }

        }
        // Asks for the next page only when the view model reports more refund orders, initialized
        // is false and the network is available.
        rv.addOnScrollListener(object : PagingScrollListener(rv.layoutManager as LinearLayoutManager) {
            public override fun onLoadMore() {
                if (viewModel.hasMoreRefundOrders && !viewModel.initialized
                    && ContextUtils.isNetworkAvailable(requireContext())) {
                    viewModel.refreshOrders(false)
                }
            }
        })

        observeLiveData(viewModel.loginRequiredLiveData){
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

        // Shows the shimmer and runs it while loading, then stops it and removes it.
        observeLiveData(viewModel.refundLoadingLiveData){
            if(it){
                shimmer.visibility = View.VISIBLE
                shimmer.startShimmer()
            }else{
                shimmer.stopShimmer()
                shimmer.visibility = View.GONE
            }
        }

        // Only true is acted on, and it shows the list child; false leaves the switcher as it is.
        observeLiveData(viewModel.loadingLiveData){
            if(it){
                switcher.displayedChild = 0
            }
        }

        // An error switches to the empty state; false is ignored.
        observeLiveData(viewModel.errorLiveData){
            if (it) showEmptyState()
        }

        observeLiveData(viewModel.ordersLiveData){
            // Any delivered list, even an empty one, switches back to the list and replaces all
            // the adapter's items.
            switcher.displayedChild = 0
            (rv.adapter as OrderCancelAdapter).apply {
                items = it
                notifyDataSetChanged()
            }
        }


        // Registered here and unregistered in onDestroyView, so the receiver only calls reloadList
        // while a binding exists; with no activity, nothing is registered.
        activity?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(refreshReceiver, IntentFilter(
                "RENEW_TICKET_LIST"))
        }


    } }

    /**
     * Clears orders, hasMoreRefundOrders and refundHeaderAdded together before
     * refreshOrders(false), so the list is built again from an empty state. The refresh spinner is
     * turned off right after the request instead of when the data arrives.
     */
    fun reloadList() {
        if (binding.shimmer.isVisible) {
            binding.shimmer.stopShimmer()
            binding.shimmer.isVisible = false
        }
        with(viewModel) {
            orders.clear()
            hasMoreRefundOrders = false
            refundHeaderAdded = false
            refreshOrders(false)
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun showEmptyState() {
        binding.switcher.displayedChild = 1
        // The empty state uses the cancelled-orders image and text.
        emptyBinding.emptyImage.setImageResource(R.drawable.ic_no_any_register_evnet)
        emptyBinding.emptyText.setText(com.syletro.strings.R.string.order_no_any_canceled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver)
        }
    }

    /**
     * Later loads come from pull-to-refresh, the broadcast or paging, not from resuming.
     */
    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            viewModel.refreshOrders(true)
        }
    }

    /**
     * Any "RENEW_TICKET_LIST" broadcast triggers a full reload.
     */
    val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadList()
        }
    }
}
