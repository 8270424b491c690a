/*
 * Lists unfinished orders in one RecyclerView made of three consecutive groups: pending orders,
 * then reserved and expired orders, then completed orders under review. The view model delivers
 * each group through its own LiveData, and every group callback rebuilds the shared orderItems
 * list and the two bounds firstGroupEnd and secondGroupEnd from the four kept group lists. The
 * adapter picks a row's view type from those bounds, and pending and reserved/expired rows show a
 * countdown to their UTC expiry, colored by how much time is left. A fetch starts once in
 * onResume, and swipe-to-refresh clears everything and fetches again. messageLiveData decides
 * whether the list, the empty view or the shimmer is shown.
 */
package com.syletro.ticket.ordercontinue

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.syletro.android.accupass.ClickDispatcher
import com.syletro.common.PagingScrollListener
import com.syletro.common.base.BindingViewHolder
import com.syletro.common.base.NewBaseFragment
import com.syletro.common.databinding.EmptyListBinding
import com.syletro.core.model.PendingOrderData
import com.syletro.core.model.PendingVerifiedOrderData
import com.syletro.strings.R as StringsR
import com.syletro.ticket.R
import com.syletro.ticket.databinding.FragmentTicketBinding
import com.syletro.ticket.databinding.ItemOrderContinueBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.util.ImageLoader
import app.ui.util.ViewHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class OrderContinueFragment : NewBaseFragment<FragmentTicketBinding>() {

    override fun getScreenName() = "OrderContinueFragment"

    override fun getEventName() = "TicketContinue"

    override fun initViews(binding: FragmentTicketBinding) {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTicketBinding {
        return FragmentTicketBinding.inflate(inflater, container, false)
    }

    /**
     * Resolved through Koin's viewModel delegate, so it outlives configuration changes together
     * with its LiveData values.
     */
    val viewModel: OrderContinueVM by viewModel()
    /**
     * Bound in onViewCreated from the fragment's root view and read only by showEmptyView.
     */
    private lateinit var emptyListBinding: EmptyListBinding
    /**
     * Guards onResume so the first fetch runs once per fragment instance; reload does not reset
     * it.
     */
    private var loadStarted = false

    /**
     * Exclusive end of the pending group in orderItems, which is also the start of the
     * reserved-plus-expired group.
     */
    private var firstGroupEnd = 0
    /**
     * Exclusive end of the reserved-plus-expired group; completed rows run from here to the end.
     * Example: 2 pending, 1 reserved, 2 expired and 3 completed give firstGroupEnd 2 and
     * secondGroupEnd 5, so positions 0–1 are pending rows, 2–4 section rows and 5–7 tail rows.
     */
    private var secondGroupEnd = 0
    /**
     * Screen width in pixels divided by 380, set in onViewCreated; row sizes in onBindViewHolder
     * are multiplied by it so rows keep their proportions on any width.
     */
    private var widthScale = 0.0

    /**
     * What the adapter shows: the pending group followed by copies of reservedItems, expiredItems
     * and completedItems, in that order. It holds PendingOrderData below secondGroupEnd and
     * PendingVerifiedOrderData from there on, and the casts in onBindViewHolder depend on that
     * layout.
     */
    private val orderItems = ArrayList<Any>()
    /**
     * Each group is kept on its own so that an update to one group can rebuild the tail of
     * orderItems without losing the others.
     */
    private val reservedItems = ArrayList<Any>()
    private val expiredItems = ArrayList<Any>()
    private val completedItems = ArrayList<Any>()
    /**
     * View types: 0 for pending rows, sectionViewType for reserved and expired rows, tailViewType
     * for completed rows.
     */
    private val sectionViewType = 1
    private val tailViewType = 2

    /**
     * Swipe-to-refresh handler: it stops the shimmer, cancels the running fetch, empties every
     * group and resets both bounds, then starts a fetch with isFirstLoad false.
     */
    private fun reload() {
        binding.run {
            if (shimmer.visibility == View.VISIBLE) {
                shimmer.stopShimmer()
                shimmer.visibility = View.GONE
            }
            viewModel.cancellation()
            orderItems.clear()
            reservedItems.clear()
            expiredItems.clear()
            completedItems.clear()
            firstGroupEnd = 0
            secondGroupEnd = 0
            // Notified right after clearing so the adapter's item count matches the emptied list
            // before any new group arrives.
            rv.adapter?.notifyDataSetChanged()
            viewModel.fetchOrders(false)
            // Turning the spinner off lets checkToReload redraw as soon as each group arrives,
            // unless loadingStateLiveData turns it back on.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Shows switcher child 1 with the no-order image and text; FetchOrdersMsg.StartReloading also
     * shows child 1.
     */
    private fun showEmptyView() {
        binding.run {
            switcher.displayedChild = 1
            emptyListBinding.emptyImage.setImageResource(R.drawable.ic_no_any_register_evnet)
            emptyListBinding.emptyText.setText(StringsR.string.order_no_any_order)
        }
    }

    /**
     * One row layout serves all three view types; the type only decides which model class a row is
     * cast to and which texts, colors and click handlers it gets.
     */
    inner class ItemAdapter(val rootView: View) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class EventItemViewHolder(val binding: ItemOrderContinueBinding) :
            BindingViewHolder(binding.root)

        /**
         * Counts the combined list, so the three groups share one position range.
         */
        override fun getItemCount() = orderItems.size

        /**
         * A position at or past secondGroupEnd is a tail row; with bounds 2 and 5, position 2
         * gives sectionViewType and position 5 gives tailViewType.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position < firstGroupEnd -> 0
                position in firstGroupEnd until secondGroupEnd -> sectionViewType
                else -> tailViewType
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                ItemOrderContinueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Every view type gets this holder class, so the is-check in onBindViewHolder matches
            // every row.
            return EventItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is EventItemViewHolder -> {
                    holder.binding.run {
                        // The split header shows on the first row of each group. An empty group's
                        // start equals the next group's start, so that row shows the header only
                        // once.
                        if (position == 0 || position == firstGroupEnd || position == secondGroupEnd)
                            ViewHelper.setVisibleOrInvisible(lySplit, true)
                        else
                            lySplit.visibility = View.GONE
                        // Sizes come from a 380-wide layout scaled to the screen: on a
                        // 1080-pixel-wide screen widthScale is about 2.84, so the image becomes
                        // 710 by 355 pixels.
                        imgEvent.layoutParams.width = (250 * widthScale).toInt()
                        imgEvent.layoutParams.height = (125 * widthScale).toInt()
                        lyOrderAction.layoutParams.height = (125 * widthScale).toInt()
                        lyOrderAction.layoutParams.width = (100 * widthScale).toInt()
                        lyOrderTime.layoutParams.width = (100 * widthScale).toInt()
                        // Pending and section rows share the countdown logic below; only their
                        // header, action and reminder texts and the blue threshold differ.
                        when (getItemViewType(position)) {
                            0, sectionViewType -> {
                                // Positions below secondGroupEnd hold PendingOrderData for both
                                // view types, which is what lets this cast hold.
                                val order = orderItems[position] as PendingOrderData
                                tvEventName.text = order.eventData.name
                                tvOrderId.text = getString(StringsR.string.order_id) + "：${order.orderID}"
                                ImageLoader.loadCenterCropImage(imgEvent, order.eventData.photoUrl)
                                if (getItemViewType(position) == 0) {
                                    tvOrderHeader.text = getString(StringsR.string.order_header_pay)
                                    tvOrderAction.text = getString(StringsR.string.order_action_payment)
                                    tvOrderStatusDescribe.text =
                                        getString(StringsR.string.order_remind_payment)
                                } else {
                                    tvOrderHeader.text = getString(StringsR.string.order_header_register)
                                    tvOrderAction.text = getString(StringsR.string.order_action_continue)
                                    tvOrderStatusDescribe.text =
                                        getString(StringsR.string.order_remind_continue)
                                }

                                // Parsed as UTC with the pattern below; a string that doesn't
                                // match it makes parse throw ParseException during binding.
                                val expireDateTime = order.expireDateTime
                                val expireCalendar = Calendar.getInstance()
                                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                expireCalendar.time = format.parse(expireDateTime)
                                // Milliseconds left until expiry, measured against the device
                                // clock at bind time; zero or less takes the expired branch.
                                val diff: Long =
                                    expireCalendar.time.time - Calendar.getInstance().timeInMillis
                                if (diff > 0) {
                                    // A year-2999 expiry shows no countdown
                                    if (expireDateTime.contains("2999")) {
                                        tvOrderTimes.text = ""
                                        tvOrderStatusDescribe.text = ""
                                        imgOrderAction.setImageResource(R.drawable.ic_order_action_gray)
                                        imgOrderStatusDescribe.setImageResource(R.drawable.ic_clock_gray)
                                        root.setOnClickListener(ClickDispatcher(2))
                                    } else {
                                        // hours is the whole-hour total, while minutes and second
                                        // are remainders within the hour and minute: with 2 h 5 m
                                        // 9 s left they are 2, 5 and 9.
                                        val hours = TimeUnit.MILLISECONDS.toHours(diff)
                                        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
                                        val second = TimeUnit.MILLISECONDS.toSeconds(diff) % 60

                                        // A pay row stays blue while at least one hour is left. A
                                        // section row stays blue while more than 10 minutes are
                                        // left in total.
                                        if (if (getItemViewType(position) == 0)
                                                hours >= 1 else TimeUnit.MILLISECONDS.toMinutes(diff) > 10
                                        ) {
                                            // Enough time left: blue countdown
                                            tvOrderTimes.setTextSize(
                                                TypedValue.COMPLEX_UNIT_SP,
                                                30f
                                            )
                                            if (getItemViewType(position) == 0) {
                                                // Whole hours only, truncated: 3 h 59 m left shows
                                                // "3 hr".
                                                tvOrderTimes.text = "$hours hr"
                                            } else {
                                                // The minutes count every hour left. With 1 h 30 m
                                                // 30 s left it shows "90:30".
                                                val strMin = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(diff))
                                                val strSec = String.format("%02d", second)
                                                tvOrderTimes.text = "$strMin:$strSec"
                                            }
                                            tvOrderTimes.setTextColor(Color.parseColor("#0076b5"))
                                            tvOrderAction.setTextColor(Color.parseColor("#0076b5"))
                                            tvOrderStatusDescribe.setTextColor(Color.parseColor("#0076b5"))
                                            imgOrderAction.setImageResource(R.drawable.ic_order_action_blue)
                                            imgOrderStatusDescribe.setImageResource(R.drawable.ic_clock_blue)
                                        } else {
                                            // Little time left: orange countdown
                                            val strMin = String.format("%02d", minutes)
                                            val strSec = String.format("%02d", second)
                                            tvOrderTimes.setTextSize(
                                                TypedValue.COMPLEX_UNIT_SP,
                                                30f
                                            )
                                            // The remainder minutes equal the total here, since a
                                            // pay row reaches this branch only below one hour and
                                            // a section row only at 10 minutes or less; 8 m 5 s
                                            // left shows "08:05".
                                            tvOrderTimes.text = "$strMin:$strSec"
                                            tvOrderTimes.setTextColor(Color.parseColor("#f16647"))
                                            tvOrderAction.setTextColor(Color.parseColor("#f16647"))
                                            tvOrderStatusDescribe.setTextColor(Color.parseColor("#f16647"))
                                            imgOrderAction.setImageResource(R.drawable.ic_order_action_orange)
                                            imgOrderStatusDescribe.setImageResource(R.drawable.ic_clock_orange)
                                        }
                                        // Only rows with a running countdown open the order; the
                                        // year-2999 and expired branches set ClickDispatcher(2) on
                                        // the row instead. Each bind replaces whatever click
                                        // listener a recycled row carried.
                                        ViewHelper.setDebouncedClickListener(root) {
                                            viewModel.getOrder(activity, order)
                                        }
                                    }
                                } else {
                                    // Expired rows: smaller 23sp text with the expired label and
                                    // reminder in orange.
                                    tvOrderTimes.setTextSize(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        23f
                                    )
                                    tvOrderTimes.text = getString(StringsR.string.order_header_expired)
                                    tvOrderTimes.setTextColor(Color.parseColor("#f16647"))
                                    tvOrderStatusDescribe.text =
                                        getString(StringsR.string.order_remind_expired)
                                    tvOrderStatusDescribe.setTextColor(Color.parseColor("#f16647"))
                                    tvOrderAction.setTextColor(Color.parseColor("#f16647"))
                                    imgOrderAction.setImageResource(R.drawable.ic_order_action_orange)
                                    imgOrderStatusDescribe.setImageResource(R.drawable.ic_clock_orange)
                                    root.setOnClickListener(ClickDispatcher(2))
                                }

                                // The last argument is false for pending and section rows and true
                                // for tail rows.
                                root.setOnLongClickListener(OrderContinueLongClickListener(
                                    this@OrderContinueFragment, order, holder, false))
                            }
                            tailViewType -> {
                                // Positions from secondGroupEnd on hold PendingVerifiedOrderData;
                                // these rows get gray review texts and no countdown.
                                val order = orderItems[position] as PendingVerifiedOrderData
                                tvEventName.text = order.eventData.name
                                tvOrderId.text = getString(StringsR.string.order_id) + "：${order.orderID}"
                                ImageLoader.loadCenterCropImage(imgEvent, order.eventData.photoUrl)
                                tvOrderAction.text = getString(StringsR.string.order_action_detail)
                                tvOrderAction.setTextColor(Color.parseColor("#6d7278"))
                                tvOrderStatusDescribe.text = getString(StringsR.string.order_remind_detail)
                                tvOrderStatusDescribe.setTextColor(Color.parseColor("#6d7278"))
                                tvOrderTimes.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    23f
                                )
                                tvOrderTimes.text = getString(StringsR.string.order_header_review)
                                tvOrderTimes.setTextColor(Color.parseColor("#6d7278"))
                                imgOrderAction.setImageResource(R.drawable.ic_order_action_gray)
                                imgOrderStatusDescribe.setImageResource(R.drawable.ic_clock_gray)
                                tvOrderHeader.text = getString(StringsR.string.order_header_review)
                                ViewHelper.setDebouncedClickListener(root) {
                                    viewModel.getOrder(activity, order)
                                }
                                root.setOnLongClickListener(OrderContinueLongClickListener(
                                    this@OrderContinueFragment, order, holder, true))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the first fetch only once; later resumes, such as coming back from BuyTicketActivity,
     * don't refetch, so new data then comes only from swipe-to-refresh.
     */
    override fun onResume() {
        super.onResume()
        if (loadStarted)
            return
        loadStarted = true
        viewModel.fetchOrders(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds views inside this fragment's root, so the fragment layout must contain the
        // empty-list views; view binding's bind throws if one is missing.
        emptyListBinding = EmptyListBinding.bind(binding.root)
        binding.progressBar.run {
            isIndeterminate = true
            progress = 25
        }
        // Set before the adapter is attached so the first bind already uses it.
        widthScale = resources.displayMetrics.widthPixels.toDouble() / 380
        val linearLayoutManager = LinearLayoutManager(view.context)
        binding.rv.run {
            // Tells RecyclerView that adapter changes don't change its own size, so it can skip
            // re-measuring itself.
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = ItemAdapter(view)
            this.addOnScrollListener(object :
                PagingScrollListener(linearLayoutManager) {
                override fun onLoadMore() {
                }
            })
        }

        binding.swipeRefreshLayout.setOnRefreshListener(::reload)

        // Each group has its own LiveData. Since a callback rebuilds only its own group plus
        // everything after firstGroupEnd, the groups can arrive in any order and the list still
        // ends up pending, reserved, expired, completed.
        observeLiveData(viewModel.pendingOrdersLiveData, ::onPendingOrders)
        observeLiveData(viewModel.messageLiveData, ::onUpdateMsg)
        observeLiveData(viewModel.reservedOrdersLiveData, ::onReservedOrders)
        observeLiveData(viewModel.expiredOrdersLiveData, ::onExpiredOrders)
        observeLiveData(viewModel.loadingStateLiveData, ::onLoadingStateChanged)
        observeLiveData(viewModel.errorStateLiveData, ::onErrorStateChanged)
        observeLiveData(viewModel.completedOrdersLiveData, ::onCompletedOrders)
    }

    /**
     * Messages arrive as Any and are matched by equality against FetchOrdersMsg values; any other
     * value is ignored. Success and Cancel both redraw and show the list, or the empty view when
     * no group has rows.
     */
    private fun onUpdateMsg(msg: Any) {
        when (msg) {
            FetchOrdersMsg.Success -> {
                if (orderItems.isEmpty()) {
                    showEmptyView()
                } else {
                    binding.run {
                        shimmer.visibility = View.GONE
                        shimmer.stopShimmer()
                        rv.adapter?.notifyDataSetChanged()
                        switcher.displayedChild = 0
                    }
                }
            }
            FetchOrdersMsg.Cancel -> {
                if (orderItems.isEmpty()) {
                    showEmptyView()
                } else {
                    binding.run {
                        shimmer.visibility = View.GONE
                        shimmer.stopShimmer()
                        rv.adapter?.notifyDataSetChanged()
                        switcher.displayedChild = 0
                    }
                }
            }
            // Shows the list without notifying the adapter, so the rows stay as last drawn by
            // checkToReload or a Success message.
            FetchOrdersMsg.Complete -> {
                if (orderItems.isEmpty()) {
                    showEmptyView()
                } else {
                    binding.run {
                        shimmer.stopShimmer()
                        shimmer.visibility = View.GONE
                        switcher.displayedChild = 0
                    }
                }
            }
            // Shows switcher child 1, as showEmptyView does, and runs the shimmer.
            FetchOrdersMsg.StartReloading -> {
                // init shimmer
                binding.run {
                    switcher.displayedChild = 1
                    shimmer.visibility = View.VISIBLE
                    shimmer.startShimmer()
                }
            }
            FetchOrdersMsg.StartLoading -> {

            }
        }
    }

    /**
     * A null message is ignored, so a null error value shows nothing.
     */
    private fun onErrorStateChanged(message: String?) {
        if (message != null)
            Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Mirrors the loading flag onto the refresh spinner; while the spinner is on, checkToReload
     * holds back redraws.
     */
    private fun onLoadingStateChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Rebuilds the whole list: pending rows first, which fixes firstGroupEnd, then the kept
     * groups. Orders without eventData are dropped here and in the other group callbacks, because
     * every row reads eventData's name and photo.
     */
    private fun onPendingOrders(pendingOrders: List<PendingOrderData>) {
        orderItems.clear()
        pendingOrders.forEach {
            if (it.eventData != null)
                orderItems.add(it)
        }
        firstGroupEnd = orderItems.size
        // Example: 3 pending, 1 reserved and 2 expired give firstGroupEnd 3 and secondGroupEnd 6.
        secondGroupEnd = firstGroupEnd + reservedItems.size + expiredItems.size
        orderItems.addAll(reservedItems)
        orderItems.addAll(expiredItems)
        orderItems.addAll(completedItems)

        checkToReload()
    }

    /**
     * Replaces only the reserved group; the pending rows and firstGroupEnd are left as they are.
     */
    private fun onReservedOrders(pendingOrders: List<PendingOrderData>) {
        reservedItems.clear()
        pendingOrders.forEach {
            if (it.eventData != null)
                reservedItems.add(it)
        }
        // The rows after the pending ones are rebuilt from the kept groups.
        orderItems.subList(firstGroupEnd, orderItems.size).clear()
        secondGroupEnd = firstGroupEnd + reservedItems.size + expiredItems.size
        orderItems.addAll(reservedItems)
        orderItems.addAll(expiredItems)
        orderItems.addAll(completedItems)

        checkToReload()
    }

    /**
     * Same rebuild as onReservedOrders, for the expired group.
     */
    private fun onExpiredOrders(pendingOrders: List<PendingOrderData>) {
        expiredItems.clear()
        pendingOrders.forEach {
            if (it.eventData != null)
                expiredItems.add(it)
        }
        orderItems.subList(firstGroupEnd, orderItems.size).clear()
        secondGroupEnd = firstGroupEnd + reservedItems.size + expiredItems.size
        orderItems.addAll(reservedItems)
        orderItems.addAll(expiredItems)
        orderItems.addAll(completedItems)

        checkToReload()
    }

    /**
     * Completed rows sit after secondGroupEnd, so their count doesn't enter the bound formula.
     */
    private fun onCompletedOrders(pendingOrders: List<PendingVerifiedOrderData>) {
        completedItems.clear()
        pendingOrders.forEach {
            if (it.eventData != null)
                completedItems.add(it)
        }
        orderItems.subList(firstGroupEnd, orderItems.size).clear()
        secondGroupEnd = firstGroupEnd + reservedItems.size + expiredItems.size
        orderItems.addAll(reservedItems)
        orderItems.addAll(expiredItems)
        orderItems.addAll(completedItems)

        checkToReload()
    }

    /**
     * Redraws after a group update unless the refresh spinner is on; in that case the rows appear
     * once a Success or Cancel message notifies the adapter. Without an attached adapter nothing
     * is redrawn.
     */
    private fun checkToReload() {
        val rvAdapter = binding.rv.adapter
        if (rvAdapter != null) {
            if (!binding.swipeRefreshLayout.isRefreshing) {
                binding.run {
                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE
                    rv.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
